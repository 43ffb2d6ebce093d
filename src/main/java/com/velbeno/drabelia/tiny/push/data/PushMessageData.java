/*
 * Holds one push notification as public mutable fields, filled by Gson from a JSON body or
 * assigned one by one from a protobuf message, and moved between components through Parcel.
 * Identity is the id alone: equals and hashCode look only at mId. Fields marked transient are
 * skipped by Gson and also left out of the Parcel, so they live only on the instance that set
 * them. Two helpers change the instance in place: one rewrites the server-key JSON string, and the
 * other appends to a state trail.
 */
package com.velbeno.drabelia.tiny.push.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.velbeno.utility.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import net.ellazo.GsonHolder;

import com.google.gson.annotations.SerializedName;

import app.push.PushTinyLog;

import org.json.JSONObject;

/**
 * Push payload that is built from JSON or a protobuf message and passed between components by
 * Parcel. Each SerializedName names the payload key its field matches.
 */
public final class PushMessageData implements Parcelable, Cloneable {

    /**
     * Rebuilds instances on the receiving side by passing the Parcel to the Parcel constructor,
     * which must read in exactly the order writeToParcel writes; newArray only allocates a
     * null-filled array of the requested size.
     */
    public static final Creator<PushMessageData> CREATOR = new Creator<PushMessageData>() {
        @Override
        public PushMessageData createFromParcel(Parcel in) {
            return new PushMessageData(in);
        }

        @Override
        public PushMessageData[] newArray(int size) {
            return new PushMessageData[size];
        }
    };

    /**
     * Elementless marker annotations; Style, ShowType and DevicePriceType use SOURCE retention and
     * vanish at compile time, while PushState and PushButtonName keep the default CLASS retention.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Style {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ShowType {
    }

    public @interface PushState {
    }

    public @interface PushButtonName {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface DevicePriceType {
    }

    /**
     * Returns 0 because no field holds a file descriptor; the Parcel carries only primitives and
     * strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @SerializedName("click_payload")
    public boolean mPayloadToPushChannel;

    @SerializedName("id")
    public String mId;

    @SerializedName("uri")
    public String mUri;

    @SerializedName("title")
    public String mTitle;

    @SerializedName("body")
    public String mBody;

    @SerializedName("sound")
    public String mSound;

    /**
     * Holds a JSON object as text; setBitmapSource parses and rewrites it, and the protobuf
     * builder fills it by flattening the request message.
     */
    @SerializedName("server_key")
    public String mServerKey;

    @SerializedName("image")
    public String mBigPicture;

    @SerializedName("small_picture")
    public String mSmallPicture;

    @SerializedName("default_picture")
    public String mDefaultPicture;

    @SerializedName("group_key")
    public String mGroupKey;

    @SerializedName("style")
    public int mStyle;

    @SerializedName("show_type")
    public int mShowType;

    /**
     * Gson builds through the no-arg constructor, so the -2 initializer survives when the JSON
     * lacks heads_up; the Parcel constructor and the protobuf builder always overwrite it.
     */
    @SerializedName("heads_up")
    public int mHeadsUp = -2; //default, heads_up not set

    @SerializedName("provider")
    public String mProvider;

    @SerializedName("badge")
    public int mBadgeCount;

    @SerializedName("priority")
    public int mPriority;

    @SerializedName("offlineExpireMillis")
    public long mOfflineExpireMillis;

    @SerializedName("createTime")
    public long mCreateTime;

    @SerializedName("skip_frequency_control")
    public boolean mSkipFrequencyControl;

    @SerializedName("push_photo")
    public String mPushPhotoStr;

    // state trail, each step followed by "->"
    public String mStateStr;

    /**
     * The transient fields from here through mMessageType are skipped by Gson for both parsing and
     * toString, and writeToParcel leaves them out too, so a copy made through Parcel has them at
     * their defaults.
     */
    public transient boolean mIsSetSilentNotify;

    public transient String mProcessTime;

    public transient String mTextFirstCategory;
    public transient String mTextSecondCategory;

    /**
     * Numeric counterpart of the state trail, set together with it by the three-argument
     * setCurrentState; it has no SerializedName, so Gson maps it under its field name.
     */
    public int mState;

    public transient String mMessageType;

    @SerializedName("google.original_priority")
    public String mOriginalPriority;

    @SerializedName("google.delivered_priority")
    public String mDeliveredPriority;

    @SerializedName("pull_source")
    public String mPullSource;

    /**
     * Has no SerializedName, but it is still parceled.
     */
    public String mOfflinePushType;

    @SerializedName("shown_time")
    public long mShownTime;

    @SerializedName("show_ita")
    public String mIntervalTimeAbbreviation;
    @SerializedName("show_mdd")
    public String mMaximumDailyDisplay;

    @SerializedName("button")
    public String mButton;

    @SerializedName("message_badge")
    public String mMessageBadge;

    @SerializedName("cache_msg")
    public int mCacheMsg;

    @SerializedName("small_picture_list")
    public String mSmallPictureListStr;

    @SerializedName("inappPushStyle")
    public int mInappPushStyle;

    @SerializedName("inappPushDowngrade")
    public boolean mInappPushDowngrade;

    @SerializedName("inappBiz")
    public String mInappBiz;

    /**
     * Not transient and without a SerializedName, so Gson reads and writes it under its field
     * name; it is the last value parceled.
     */
    public String mInappExtraInfoValue;

    @SerializedName("tag")
    public String mTag;

    @SerializedName("styleButton")
    public String mStyleButton;

    @SerializedName("msgImg")
    public String mMsgImg;

    @SerializedName("reco_pctr")
    public double mRecoPctr;

    @SerializedName("pull_live_main_process")
    public int mIsPullMainProcess;

    @SerializedName("preload")
    public int mShouldPreload;

    @SerializedName("device_value")
    public int mIsHighPriceDevice;

    @SerializedName("preload_duration")
    public double mPushPreloadDuration;

    @SerializedName("landingPageReturnTo")
    public int mLandingPageReturnTo;

    @SerializedName("progress_bar")
    public double mProgressBar;

    @SerializedName("sensitive_push_style")
    public int mSensitivePushStyle;

    @SerializedName("headsUpDismissSec")
    public int mHeadsUpDismissSec;

    @SerializedName("fullIntentDismissSec")
    public int mFullIntentDismissSec;

    @SerializedName("headsUpDismissType")
    public int mHeadsUpDismissType;

    @SerializedName("fullIntentDismissType")
    public int mFullIntentDismissType;

    @SerializedName("timeSensitiveShowType")
    public int mTimeSensitiveShowType;

    public PushMessageData() {
    }

    /**
     * Shallow copy through Object.clone: primitives are duplicated and each String field points at
     * the same string object. Because the class implements Cloneable the catch branch is not
     * expected to run; if it did, the caller would get this same object back.
     */
    @Override
    public PushMessageData clone() {
        try {
            return (PushMessageData) super.clone();
        } catch (CloneNotSupportedException ex) {
            return this;
        }
    }

    /**
     * True only when all six of id, uri, title, body, image and small_picture are empty; a message
     * with just a title of "Hi" is valid, while one carrying only a sound or a server key counts
     * as invalid.
     */
    public boolean invalidData() {
        return TextUtils.isEmpty(mId) && TextUtils.isEmpty(mUri) && TextUtils.isEmpty(mTitle) && TextUtils.isEmpty(mBody)
                && TextUtils.isEmpty(mBigPicture) && TextUtils.isEmpty(mSmallPicture);
    }

    // device_value 1: high price device
    public boolean isHighPriceDevice() {
        return mIsHighPriceDevice == 1;
    }

    // device_value 2: low price device
    public boolean isLowPriceDevice() {
        // Any value other than 1 or 2, including the default 0, makes both this check and
        // isHighPriceDevice false.
        return mIsHighPriceDevice == 2;
    }

    @Override
    public String toString() {
        // Serializes through the shared Gson instance, so transient fields are missing from the
        // output; any failure is logged and yields an empty string instead of propagating.
        try {
            return GsonHolder.INSTANCE.getGson().toJson(this);
        } catch (Throwable t) {
            PushTinyLog.logError("PushMessageData", "toString", t.getMessage());
            return "";
        }
    }

    /**
     * Identity rests on mId alone: two instances with the same id are equal even if every other
     * field differs, so hash-based collections keep at most one entry per id.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof PushMessageData)) {
            return false;
        }

        return TextUtils.equals(((PushMessageData) obj).mId, this.mId);
    }

    @Override
    public int hashCode() {
        // Consistent with equals by hashing only mId, with 0 for a null id.
        return mId != null ? mId.hashCode() : 0;
    }

    /**
     * Parses mServerKey as a JSON object, sets or replaces its image_source entry and writes the
     * serialized object back with all other keys kept; if mServerKey does not parse as a JSON
     * object, the failure is swallowed and the field stays as it was.
     */
    public void setBitmapSource(String imageSource) {
        try {
            // server key
            JSONObject serverKeyJson = new JSONObject(mServerKey);
            serverKeyJson.put("image_source", imageSource);
            mServerKey = serverKeyJson.toString();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Appends text to the state trail first and then records state as mState, so the trail and the
     * numeric state change together.
     */
    public void setCurrentState(int state, String text, boolean append) {
        setCurrentState(text);
        this.mState = state;
    }

    public void setCurrentState(String text) {
        // Every entry gets a trailing "->": starting from an empty trail, "recv" then "show" gives
        // "recv->show->"; a null text adds "null->" through string concatenation.
        String textIntent = text + "->";
        if (!TextUtils.isEmpty(mStateStr)) {
            mStateStr = mStateStr + textIntent;
        } else {
            mStateStr = textIntent;
        }
    }

    /**
     * Reads fields in exactly the order and with the same types that writeToParcel writes them; a
     * field added, dropped or moved on one side must change the other side the same way, or every
     * later value is read from the wrong position. Booleans travel as one byte, with nonzero
     * meaning true.
     */
    public PushMessageData(Parcel in) {
        mPayloadToPushChannel = in.readByte() != 0;
        mId = in.readString();
        mUri = in.readString();
        mTitle = in.readString();
        mBody = in.readString();
        mSound = in.readString();
        mServerKey = in.readString();
        mBigPicture = in.readString();
        mSmallPicture = in.readString();
        mStyle = in.readInt();
        mShowType = in.readInt();
        mProvider = in.readString();
        mBadgeCount = in.readInt();
        mPriority = in.readInt();
        mOfflineExpireMillis = in.readLong();
        mCreateTime = in.readLong();
        mHeadsUp = in.readInt();
        mSkipFrequencyControl = in.readByte() != 0;
        mStateStr = in.readString();
        mState = in.readInt();
        mPushPhotoStr = in.readString();
        mDeliveredPriority = in.readString();
        mOriginalPriority = in.readString();
        mOfflinePushType = in.readString();
        mShownTime = in.readLong();
        mButton = in.readString();
        mMessageBadge = in.readString();
        mIntervalTimeAbbreviation = in.readString();
        mMaximumDailyDisplay = in.readString();
        mCacheMsg = in.readInt();
        mGroupKey = in.readString();
        mInappBiz = in.readString();
        mSmallPictureListStr = in.readString();
        mInappPushStyle = in.readInt();
        mInappPushDowngrade = in.readByte() != 0;
        mTag = in.readString();
        mStyleButton = in.readString();
        mMsgImg = in.readString();
        mRecoPctr = in.readDouble();
        mIsPullMainProcess = in.readInt();
        mShouldPreload = in.readInt();
        mIsHighPriceDevice = in.readInt();
        mPushPreloadDuration = in.readDouble();
        mLandingPageReturnTo = in.readInt();
        mProgressBar = in.readDouble();
        mSensitivePushStyle = in.readInt();
        mHeadsUpDismissSec = in.readInt();
        mFullIntentDismissSec = in.readInt();
        mHeadsUpDismissType = in.readInt();
        mFullIntentDismissType = in.readInt();
        mTimeSensitiveShowType = in.readInt();
        mDefaultPicture = in.readString();
        mPullSource = in.readString();
        mInappExtraInfoValue = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order defines the layout shared with the Parcel constructor, so new fields
        // belong at the end of both; transient fields are not written.
        dest.writeByte((byte) (mPayloadToPushChannel ? 1 : 0));
        dest.writeString(mId);
        dest.writeString(mUri);
        dest.writeString(mTitle);
        dest.writeString(mBody);
        dest.writeString(mSound);
        dest.writeString(mServerKey);
        dest.writeString(mBigPicture);
        dest.writeString(mSmallPicture);
        dest.writeInt(mStyle);
        dest.writeInt(mShowType);
        dest.writeString(mProvider);
        dest.writeInt(mBadgeCount);
        dest.writeInt(mPriority);
        dest.writeLong(mOfflineExpireMillis);
        dest.writeLong(mCreateTime);
        dest.writeInt(mHeadsUp);
        dest.writeByte((byte) (mSkipFrequencyControl ? 1 : 0));
        dest.writeString(mStateStr);
        dest.writeInt(mState);
        dest.writeString(mPushPhotoStr);
        dest.writeString(mDeliveredPriority);
        dest.writeString(mOriginalPriority);
        dest.writeString(mOfflinePushType);
        dest.writeLong(mShownTime);
        dest.writeString(mButton);
        dest.writeString(mMessageBadge);
        dest.writeString(mIntervalTimeAbbreviation);
        dest.writeString(mMaximumDailyDisplay);
        dest.writeInt(mCacheMsg);
        dest.writeString(mGroupKey);
        dest.writeString(mInappBiz);
        dest.writeString(mSmallPictureListStr);
        dest.writeInt(mInappPushStyle);
        dest.writeByte((byte) (mInappPushDowngrade ? 1 : 0));
        dest.writeString(mTag);
        dest.writeString(mStyleButton);
        dest.writeString(mMsgImg);
        dest.writeDouble(mRecoPctr);
        dest.writeInt(mIsPullMainProcess);
        dest.writeInt(mShouldPreload);
        dest.writeInt(mIsHighPriceDevice);
        dest.writeDouble(mPushPreloadDuration);
        dest.writeInt(mLandingPageReturnTo);
        dest.writeDouble(mProgressBar);
        dest.writeInt(mSensitivePushStyle);
        dest.writeInt(mHeadsUpDismissSec);
        dest.writeInt(mFullIntentDismissSec);
        dest.writeInt(mHeadsUpDismissType);
        dest.writeInt(mFullIntentDismissType);
        dest.writeInt(mTimeSensitiveShowType);
        dest.writeString(mDefaultPicture);
        dest.writeString(mPullSource);
        dest.writeString(mInappExtraInfoValue);
    }
}
