/*
 * Base progress listener whose updateProgress ignores updates unless a subclass overrides it.
 */
package com.velbeno.drabelia.tiny.dfm;

public abstract class TinyDFMProgressListener {
    public void updateProgress(int i) {
    }
}
