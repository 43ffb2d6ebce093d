/*
 * Plugin contract handling bind codes from a raw deep-link Intent or from parsed LinkParams.
 */
package com.velbeno.drabelia.ioc;

import android.content.Intent;

import app.link.model.LinkParams;

import com.velbeno.utility.plugin.Plugin;

public interface ITinyBindCodePlugin extends Plugin {
  void handleBindCodeFromDeepLink(Intent intent);

  void autoBindCode(LinkParams linkParams);
}
