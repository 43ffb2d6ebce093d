/*
 * Declares, as a Plugin, a getter and setter pair for each of two stored path strings.
 */
package com.velbeno.drabelia.obiwan.plugin;

import com.velbeno.utility.plugin.Plugin;

public interface ISharedPreferencePlugin extends Plugin {

    String getWvAllApkPathAbove9();

    void setWvAllApkPathAbove9(String path);

    String getWvSourceDirBelow10();

    void setWvSourceDirBelow10(String path);
}
