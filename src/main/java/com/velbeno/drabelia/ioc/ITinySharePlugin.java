/*
 * Plugin contract receiving a keep-alive broadcast's Context and Intent as they are passed in.
 */
package com.velbeno.drabelia.ioc;

import android.content.Context;
import android.content.Intent;

import com.velbeno.utility.plugin.Plugin;

public interface ITinySharePlugin extends Plugin {

  void onReceiveKeepAliveBroadcast(Context paramContext, Intent paramIntent);

}
