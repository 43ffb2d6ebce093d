/*
 * Plugin contract that supplies a ContentProvider instance from the plugin.
 */
package com.velbeno.drabelia.api.facebook;

import android.content.ContentProvider;

import com.velbeno.utility.plugin.Plugin;

public interface ITinyFacebookPlugin extends Plugin {

    ContentProvider getFacebookContentProvider();
}
