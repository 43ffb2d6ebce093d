/*
 * Stand-in, not the app's code: the install-referrer API of a vendor's app store (not served by
 * any registry), which the attribution SDK asks for the referrer. Only the members it calls.
 */
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
