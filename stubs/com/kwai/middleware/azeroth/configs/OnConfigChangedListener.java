/*
 * Stand-in, not the app's code: part of the maker's middleware SDK, which is not served by any
 * registry. Only the members the app calls, doing what its callers need.
 */
package com.kwai.middleware.azeroth.configs;

/** Told the key of a config that has changed. */
public interface OnConfigChangedListener {
    void onConfigChanged(String key);
}
