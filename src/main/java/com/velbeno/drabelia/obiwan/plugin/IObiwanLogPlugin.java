/*
 * Declares leveled logging entry points as a Plugin: five methods take two string keys plus
 * varargs objects.
 */
package com.velbeno.drabelia.obiwan.plugin;

import com.velbeno.utility.plugin.Plugin;

public interface IObiwanLogPlugin extends Plugin {

    void i(String key1, String key2, Object... objs);

    void e(String key1, String key2, Object... objs);

    void d(String key1, String key2, Object... objs);

    void v(String key1, String key2, Object... objs);

    void w(String key1, String key2, Object... objs);

    /**
     * Each m-suffixed method mirrors the same-letter method but takes a third key before the
     * varargs.
     */
    void im(String key1, String key2, String key3, Object... objs);

    void em(String key1, String key2, String key3, Object... objs);

    void dm(String key1, String key2, String key3, Object... objs);

    void vm(String key1, String key2, String key3, Object... objs);

    void wm(String key1, String key2, String key3, Object... objs);
}
