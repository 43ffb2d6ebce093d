/*
 * A user record that Gson fills from JSON keys and that crosses Android Parcels in a fixed order:
 * sex, id, name, verified byte, head URL, text. writeToParcel and the Parcel constructor must list
 * the fields identically, because Parcel data carries no field names.
 */
package com.velbeno.drabelia.tiny.login.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TinyUserInfo implements Parcelable {

    @SerializedName("user_sex")
    public String mSex;

    @SerializedName("user_id")
    public String mId;

    @SerializedName("user_name")
    public String mName;

    @SerializedName("verified")
    public boolean isVerified;

    @SerializedName("headurl")
    public String mHeadUrl;

    @SerializedName("user_text")
    public String mText;

    public TinyUserInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mSex);
        dest.writeString(mId);
        dest.writeString(mName);
        // The verified flag is sent as 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte((byte) (isVerified ? 1 : 0));
        dest.writeString(mHeadUrl);
        dest.writeString(mText);
    }

    public TinyUserInfo(Parcel in) {
        mSex = in.readString();
        mId = in.readString();
        mName = in.readString();
        isVerified = in.readByte() != 0;
        mHeadUrl = in.readString();
        mText = in.readString();
    }

    /**
     * readParcelable in TinyLoginUserResponse uses this to rebuild the nested user.
     */
    public static final Creator<TinyUserInfo> CREATOR = new Creator<TinyUserInfo>() {
        @Override
        public TinyUserInfo createFromParcel(Parcel in) {
            return new TinyUserInfo(in);
        }

        @Override
        public TinyUserInfo[] newArray(int size) {
            return new TinyUserInfo[size];
        }
    };
}
