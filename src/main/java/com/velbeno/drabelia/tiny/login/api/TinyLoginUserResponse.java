/*
 * Holds the login result that Gson fills from a server response and lets it pass between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel must handle the same fields
 * in the same order: token, client salt, user info, new-user flag, pass token, API service token,
 * API client salt, then sid. Parcel data carries no field names, so a change in one list and not
 * the other shifts every later value.
 */
package com.velbeno.drabelia.tiny.login.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import response.BaseResponse;

/**
 * Login result parsed from the server, each field under its SerializedName JSON key. Only eight fields
 * cross a Parcel. mSecurityToken, mOriginalAppName, mIsTrinityAccount and mAccountDeleteInfo come
 * back as defaults (null or false).
 */
public class TinyLoginUserResponse extends BaseResponse implements Parcelable {

    @SerializedName("user")
    public TinyUserInfo mUserInfo;

    @SerializedName("token")
    public String mToken;

    @SerializedName("token_client_salt")
    public String mTokenClientSalt;

    @SerializedName("stoken")
    public String mSecurityToken;

    @SerializedName("sid")
    public String mSid;

    @SerializedName("originalPlatform")
    public String mOriginalAppName;

    @SerializedName("hasCrossPlatform")
    public boolean mIsTrinityAccount;

    @SerializedName("is_new")
    public boolean mIsNewThirdPlatformUser;

    @SerializedName("delete_account_info")
    public TinyAccountDeleteInfo mAccountDeleteInfo;

    @SerializedName("kwaipro.api_st")
    public String mApiServiceToken;

    @SerializedName("kwaipro.api_client_salt")
    public String mApiClientSalt;

    @SerializedName("passToken")
    public String mPassToken;

    /**
     * Gson uses this no-arg constructor when it is present, and fields keep their defaults until
     * matching JSON keys set them.
     */
    public TinyLoginUserResponse() {
    }

    public TinyLoginUserResponse(Parcel in) {
        mToken = in.readString();
        mTokenClientSalt = in.readString();
        mUserInfo = in.readParcelable(TinyUserInfo.class.getClassLoader());
        // The flag crosses the Parcel as one byte, and any nonzero byte reads back as true,
        // matching the 1 or 0 that writeToParcel writes.
        mIsNewThirdPlatformUser = in.readByte() != 0;
        mPassToken = in.readString();
        mApiServiceToken = in.readString();
        mApiClientSalt = in.readString();
        mSid = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mToken);
        dest.writeString(mTokenClientSalt);
        // The nested user is written with its class name so that readParcelable can rebuild it
        // through TinyUserInfo's CREATOR; a null mUserInfo reads back as null.
        dest.writeParcelable(mUserInfo, flags);
        dest.writeByte((byte) (mIsNewThirdPlatformUser ? 1 : 0));
        dest.writeString(mPassToken);
        dest.writeString(mApiServiceToken);
        dest.writeString(mApiClientSalt);
        dest.writeString(mSid);
    }

    /**
     * Android finds this CREATOR by reflection when unparceling, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<TinyLoginUserResponse> CREATOR = new Creator<TinyLoginUserResponse>() {
        @Override
        public TinyLoginUserResponse createFromParcel(Parcel in) {
            return new TinyLoginUserResponse(in);
        }

        @Override
        public TinyLoginUserResponse[] newArray(int size) {
            return new TinyLoginUserResponse[size];
        }
    };

    /**
     * Account-deletion state from the login JSON: a flag and a long from the deadline key,
     * parceled as a byte followed by the long and read back in that same order.
     */
    public static class TinyAccountDeleteInfo implements Parcelable {
        @SerializedName("is_apply_delete_account_user")
        public boolean mIsAccountDeleted;

        @SerializedName("cancel_apply_delete_account_deadline_millis")
        public long mTimeAccountDelete;

        public TinyAccountDeleteInfo() {
        }

        public TinyAccountDeleteInfo(Parcel in) {
            mIsAccountDeleted = in.readByte() != 0;
            mTimeAccountDelete = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (mIsAccountDeleted ? 1 : 0));
            dest.writeLong(mTimeAccountDelete);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<TinyAccountDeleteInfo> CREATOR = new Creator<TinyAccountDeleteInfo>() {
            @Override
            public TinyAccountDeleteInfo createFromParcel(Parcel in) {
                return new TinyAccountDeleteInfo(in);
            }

            @Override
            public TinyAccountDeleteInfo[] newArray(int size) {
                return new TinyAccountDeleteInfo[size];
            }
        };
    }
}
