/*
 * Router entry activity for sharing to an IM friend. On create it hands itself to RouterPlugin's
 * shareToImFriend when that plugin is available, and otherwise finishes at once. Resource lookups
 * pass through ActivityResourceHelper, as in the other activities.
 */
package com.dalrario.oversea.platform.router.im;

import android.content.res.Resources;
import android.os.Bundle;

import com.dalrario.oversea.platform.router.BaseRouterActivity;
import com.velbeno.drabelia.api.router.RouterPlugin;
import com.velbeno.utility.plugin.PluginManager;

import assets.ActivityResourceHelper;

public class ShareToImFriendUriRouterActivity extends BaseRouterActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PluginManager.get(RouterPlugin.class).isAvailable()) {
            PluginManager.get(RouterPlugin.class).shareToImFriend(this);
        } else {
            finish();
        }
    }

    @Override
    public Resources getResources() {
        ActivityResourceHelper.updateResources(this, super.getResources());
        return super.getResources();
    }
}
