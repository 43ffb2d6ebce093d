/*
 * Stand-in, not the app's code: part of the maker's camera SDK (native, not served by any
 * registry). Only the members the app calls; no camera, microphone or encoder runs here.
 */
package com.kwai.camerasdk.audioCapture;

/** The microphone capture of a pipeline. */
public abstract class a {
    public boolean capturing;
    public boolean disposed;

    public void startCapture() {
        capturing = !disposed;
    }

    public void stopCapture() {
        capturing = false;
    }

    public void dispose() {
        disposed = true;
        capturing = false;
    }
}
