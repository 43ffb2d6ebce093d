/*
 * Stand-in, not the app's code: part of the maker's camera SDK (native, not served by any
 * registry). Only the members the app calls; no camera, microphone or encoder runs here.
 */
package preview;

/** Receiver of the frames a capture pipeline produces; the stand-in pipeline produces none. */
public interface FrameCallback {
}
