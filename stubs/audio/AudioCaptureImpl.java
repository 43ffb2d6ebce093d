/*
 * Stand-in, not the app's code: part of the maker's camera SDK (native, not served by any
 * registry). Only the members the app calls; no camera, microphone or encoder runs here.
 */
package audio;

import com.kwai.camerasdk.Daenerys;
import com.kwai.camerasdk.audioCapture.a;

import java.util.ArrayList;
import java.util.List;

/** Microphone capture feeding the pipelines added as sinks. */
public class AudioCaptureImpl extends a {
    public final int sampleRate;
    public final int channelCount;
    public final List<Daenerys> sinks = new ArrayList<>();

    public AudioCaptureImpl(int sampleRate, int channelCount) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
    }

    public void addSink(Daenerys sink) {
        sinks.add(sink);
    }
}
