/*
 * Stand-in, not the app's code: part of the maker's camera SDK (native, not served by any
 * registry). Only the members the app calls; no camera, microphone or encoder runs here.
 */
package factory;

import android.content.Context;

import audio.AudioCaptureImpl;
import com.kwai.camerasdk.audioCapture.a;

public final class AudioCaptureFactory {
    private AudioCaptureFactory() {
    }

    public static a create(Context context, int sampleRate, int channelCount) {
        return new AudioCaptureImpl(sampleRate, channelCount);
    }
}
