/*
 * Plugin contract with one boolean switch for checking the Google device ID.
 */
package com.velbeno.drabelia.ioc;

import com.velbeno.utility.plugin.Plugin;

public interface UGLitePackageNameCheckPlugin extends Plugin {
  boolean enableCheckGoogleDeviceId();
}
