/*
 * Sends the store install-referrer broadcast to GSCampaignTrackingReceiver. It then checks that
 * the receiver's run was recorded in the debug info and that the attribution SDK's properties
 * gained a referrer timestamp.
 */
package com.velbeno.drabelia.install;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import app.diagnostics.DebugInfo;

import com.appsflyer.AppsFlyerProperties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GSCampaignTrackingReceiverTest {

    @Test
    public void theStoreReferrerReachesTheAttributionSdk() {
        Application app = RuntimeEnvironment.getApplication();
        // An explicit component, so only this receiver gets the broadcast, whatever else declares
        // the action.
        Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER")
                .setComponent(new ComponentName(app, GSCampaignTrackingReceiver.class))
                .putExtra("referrer", "utm_source=store&utm_campaign=spring");
        app.sendBroadcast(referrer);
        // Delivers the broadcast: Robolectric runs receivers on the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        // The two debug records are joined, so the marker passes wherever of the two it was
        // logged.
        String componentLog = DebugInfo.values.get("1st-BR") + DebugInfo.providers.get("auto-cmp").get();
        assertTrue(componentLog.contains("BR-OnRec::GSCampaignTrackingReceiver"));
        // Only the timestamp's presence is checked, not its value.
        assertNotNull(AppsFlyerProperties.getInstance().getString("referrer_timestamp"));
    }
}
