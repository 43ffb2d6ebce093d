/*
 * Declares, as a Plugin, the logging and crash-reporting contract the app calls through: several
 * ways to log or report a Throwable or a message, plus calls that attach user data, a user id and
 * custom or status key-value pairs, and an init step that takes the Application. The interface
 * sets no rule on which calls must follow init.
 */
package com.velbeno.drabelia.obiwan.plugin;

import android.app.Application;
import android.content.Context;

import com.velbeno.utility.plugin.Plugin;

public interface ILogPlugin extends Plugin {

    void logFakeException(Throwable e);

    void logExceptionForThreadPool(Throwable e);

    /**
     * The two string keys and the int are passed along with the throwable; what they mean is left
     * to each implementation.
     */
    void logCheckedException(Throwable e, String key1, String key2, int value);

    void logException(String anycode);

    void logException(String errorType, Throwable throwable);

    void logException(Throwable exception);

    void logExceptionRealTime(String errorType, Throwable throwable);

    void logExceptionRealTime(Throwable throwable);

    void log(String msg, String stack);

    void logApmException(String msg);

    void reportCatchException(String message);

    void reportCatchException(String message, Throwable e);

    void reportCatchException(Throwable e);

    void putUserData(Context context, String key, String value);

    void setUserId(String id);

    void printException(Throwable e);

    void init(Application application);

    void addCustomKeyValue(String key, String value);

    void putStatusKeyValue(String key, Object value);

    void throwException(Throwable exception);
}
