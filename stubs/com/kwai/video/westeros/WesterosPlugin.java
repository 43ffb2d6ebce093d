/*
 * Stand-in, not the app's code: part of the maker's effects engine over its camera SDK (native,
 * not served by any registry). Only the members the app calls; no effect is rendered here.
 */
package com.kwai.video.westeros;

/** An effect plugin applied to a Westeros instance. */
public abstract class WesterosPlugin {
    public boolean released;

    public void release() {
        released = true;
    }
}
