/*
 * Stand-in, not the app's code: the referrer details of a vendor's app store (not served by any
 * registry). Only the members the attribution SDK calls; the stand-in client never hands one out.
 */
package com.miui.referrer.api;

public final class GetAppsReferrerDetails {
    public String installReferrer;
    public long referrerClickTimestampSeconds;
    public long installBeginTimestampSeconds;
    public long referrerClickTimestampServerSeconds;
    public long installBeginTimestampServerSeconds;
    public String installVersion;

    public String getInstallReferrer() {
        return installReferrer;
    }

    public long getReferrerClickTimestampSeconds() {
        return referrerClickTimestampSeconds;
    }

    public long getInstallBeginTimestampSeconds() {
        return installBeginTimestampSeconds;
    }

    public long getReferrerClickTimestampServerSeconds() {
        return referrerClickTimestampServerSeconds;
    }

    public long getInstallBeginTimestampServerSeconds() {
        return installBeginTimestampServerSeconds;
    }

    public String getInstallVersion() {
        return installVersion;
    }
}
