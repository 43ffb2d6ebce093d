/*
 * Static facade for error reporting and logging: every method looks up the ILogPlugin
 * implementation through PluginManager on each call and passes its arguments on unchanged, so
 * callers never hold a reference to the plugin. No state is kept here, and nothing is cached
 * between calls. Which implementation runs, and what it does with the arguments, is decided by
 * whatever PluginManager returns at call time.
 */
package com.velbeno.bugly;

import android.app.Application;
import android.content.Context;

import com.velbeno.drabelia.obiwan.plugin.ILogPlugin;
import com.velbeno.utility.plugin.PluginManager;

public class CrashReporter {

    /**
     * The tag, content and length go to the plugin as given; length is not checked against content
     * here.
     */
    public static void logCheckedException(Throwable e, String tag, String content, int length) {
        PluginManager.get(ILogPlugin.class).logCheckedException(e, tag, content, length);
    }

    public static void logException(Throwable e) {
        PluginManager.get(ILogPlugin.class).logException(e);
    }

    public static void printException(Throwable e) {
        PluginManager.get(ILogPlugin.class).printException(e);
    }

    public static void reportCatchException(Throwable e) {
        PluginManager.get(ILogPlugin.class).reportCatchException(e);
    }

    /**
     * Whether anything is actually thrown is up to the plugin; this method declares no checked
     * exception and only hands the Throwable on.
     */
    public static void throwException(Throwable e) {
        PluginManager.get(ILogPlugin.class).throwException(e);
    }

    public static void log(String msg, String url) {
        PluginManager.get(ILogPlugin.class).log(msg, url);
    }

    public static void logApmException(String url) {
        PluginManager.get(ILogPlugin.class).logApmException(url);
    }

    /**
     * The string-only overloads report a message with no Throwable attached, and the plugin
     * receives the string exactly as given.
     */
    public static void logException(String codeMsg) {
        PluginManager.get(ILogPlugin.class).logException(codeMsg);
    }

    public static void logException(String codeMsg, Throwable e) {
        PluginManager.get(ILogPlugin.class).logException(codeMsg, e);
    }

    public static void logExceptionForThreadPool(Throwable e) {
        PluginManager.get(ILogPlugin.class).logExceptionForThreadPool(e);
    }

    public static void logExceptionRealTime(String codeMsg, Throwable e) {
        PluginManager.get(ILogPlugin.class).logExceptionRealTime(codeMsg, e);
    }

    public static void logExceptionRealTime(Throwable e) {
        PluginManager.get(ILogPlugin.class).logExceptionRealTime(e);
    }

    public static void logFakeException(Throwable e) {
        PluginManager.get(ILogPlugin.class).logFakeException(e);
    }

    public static void reportCatchException(String content) {
        PluginManager.get(ILogPlugin.class).reportCatchException(content);
    }

    public static void reportCatchException(String content, Throwable e) {
        PluginManager.get(ILogPlugin.class).reportCatchException(content, e);
    }

    public static void setUserId(String userId) {
        PluginManager.get(ILogPlugin.class).setUserId(userId);
    }

    /**
     * The Context travels with the key/value pair; neither key nor value is validated before
     * forwarding.
     */
    public static void putUserData(Context c, String key, String value) {
        PluginManager.get(ILogPlugin.class).putUserData(c, key, value);
    }

    /**
     * Plugin setup with the Application uses the same per-call lookup as every other method, so it
     * gains no special access to the plugin.
     */
    public static void init(Application application) {
        PluginManager.get(ILogPlugin.class).init(application);
    }

}
