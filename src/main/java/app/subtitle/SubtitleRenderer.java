/*
 * Drives a SubtitleDecoder on each render call: it feeds buffers passed through w into the
 * decoder, pulls decoded subtitle buffers, steps through their event times as the position moves,
 * and publishes cue lists timed relative to the stream offset. Cues reach the output directly, or
 * through a Handler on the given Looper that calls handleMessage and then dispatchCues. A new
 * stream swaps decoders in three states: queue end of stream into the old decoder, wait for its
 * end-of-stream output, then reset to a decoder built from streamFormat. v must run before render
 * or r, because render and r dereference the decoder that v creates; p releases it and unsets the
 * timing fields.
 */
package app.subtitle;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.exoplayer2.text.SubtitleDecoderException;
import com.google.common.collect.ImmutableList;

import player.FormatHolder;
import player.FormatSupport;

import mediautil.Assertions;
import mediautil.Log;
import mediautil.MimeTypes;
import mediautil.Util;

@SuppressWarnings({"UnusedDeclaration", "deprecation"})
public final class SubtitleRenderer extends com.google.android.exoplayer2.d implements Handler.Callback {
    // handleMessage accepts only this what value and throws for any other.
    private static final int MSG_UPDATE_OUTPUT = 0;
    // SIGNAL makes render queue the next free input buffer flagged as end of stream; WAIT stops
    // reading input until the decoder returns its end-of-stream output, and then resetDecoder
    // runs.
    private static final int REPLACEMENT_STATE_NONE = 0;
    private static final int REPLACEMENT_STATE_SIGNAL_END_OF_STREAM = 1;
    private static final int REPLACEMENT_STATE_WAIT_END_OF_STREAM = 2;
    // Sentinel for the three time fields; toRelativeTime asserts that neither its argument nor
    // streamOffsetUs holds it.
    private static final long TIME_UNSET = -9223372036854775807L;
    // Compared with getState() so that cues are only published in this state.
    private static final int STATE_STARTED = 2;
    private static final int BUFFER_FLAG_END_OF_STREAM = 4;
    // Return codes of w that the input loop checks; any other code makes the loop read again.
    private static final int RESULT_BUFFER_READ = -4;
    private static final int RESULT_NOTHING_READ = -3;

    public final SubtitleOutput output;
    public final Handler handler;
    public final SubtitleDecoderFactory decoderFactory;
    public final FormatHolder formatHolder;
    // Null until createDecoder runs, and nulled again by releaseDecoder.
    public SubtitleDecoder decoder;
    public com.google.android.exoplayer2.i streamFormat;
    // One of the REPLACEMENT_STATE values; only releaseDecoder sets it back to NONE.
    public int decoderReplacementState;
    // A dequeued input buffer not yet queued; it is kept across render calls when no format is
    // held yet or a key frame is still awaited.
    public SubtitleInputBuffer nextInputBuffer;
    // currentSubtitle supplies the cues shown now; nextSubtitle is decoded output whose timeUs has
    // not been reached. Both are released when replaced or cleared.
    public BaseSubtitleOutputBuffer currentSubtitle;
    public BaseSubtitleOutputBuffer nextSubtitle;
    // Index into currentSubtitle's event times of the next event to cross; -1 means none, so
    // getNextEventTime returns Long.MAX_VALUE.
    public int eventIndex;
    // Set only through setFinalStreamEndPositionUs; once the position reaches it, render ends
    // output.
    public long finalStreamEndPositionUs;
    public long streamOffsetUs;
    // Last position given to render or r; publishEmptyCues stamps its empty list with it.
    public long renderPositionUs;
    public boolean inputEnded;
    public boolean outputEnded;
    // Set by createDecoder; a fresh decoder gets no data until a key frame or end of stream is
    // read.
    public boolean waitingForKeyFrame;

    /**
     * Creates a new instance.
     *
     * @param output The output.
     * @param looper The looper to use to invoke the output, or {@code null} to invoke it directly.
     */
    public SubtitleRenderer(SubtitleOutput output, Looper looper) {
        // Uses SubtitleDecoderFactory.DEFAULT.
        this(output, looper, SubtitleDecoderFactory.DEFAULT);
    }

    /**
     * Creates a new instance.
     *
     * @param output The output.
     * @param looper The looper to use to invoke the output, or {@code null} to invoke it directly.
     * @param decoderFactory A factory from which to obtain {@link SubtitleDecoder} instances.
     */
    @SuppressWarnings("ProtectAgainstNulls")
    public SubtitleRenderer(
            SubtitleOutput output,
            Looper looper,
            SubtitleDecoderFactory decoderFactory) {
        super(3);
        this.output = Assertions.checkNotNull(output);
        // The handler uses this object as its callback, so posted cues come back through
        // handleMessage on the looper's thread.
        this.handler = looper == null ? null : Util.createHandler(looper, this);
        // a and createDecoder cast the factory to DefaultSubtitleDecoderFactory, so it must be of
        // that type.
        this.decoderFactory = decoderFactory;
        formatHolder = new FormatHolder();
        finalStreamEndPositionUs = TIME_UNSET;
        streamOffsetUs = TIME_UNSET;
        renderPositionUs = TIME_UNSET;
    }

    // com.google.android.exoplayer2.d

    @Override
    public String getName() {
        return "TextRenderer";
    }

    // Factory-supported formats get 4 when field H is 0 and 2 otherwise; formats with a text MIME
    // type get 1; all others get 0.
    @Override
    public int a(com.google.android.exoplayer2.i format) {
        if (((SubtitleDecoderFactory.DefaultSubtitleDecoderFactory) decoderFactory).supportsFormat(format)) {
            return FormatSupport.create(format.H == 0 ? 4 : 2);
        } else if (MimeTypes.isText(format.m)) {
            return FormatSupport.create(1);
        } else {
            return FormatSupport.create(0);
        }
    }

    // Always ready, whatever the state of the decoder or its buffers.
    @Override
    public boolean isReady() {
        return true;
    }

    // outputEnded is set only in render, at the final stream end position or on end-of-stream
    // output with no pending events.
    @Override
    public boolean isEnded() {
        return outputEnded;
    }

    // Only the first format is used. With a decoder already present, replacement is deferred:
    // render first drains the old decoder through the SIGNAL and WAIT states.
    @Override
    public void v(com.google.android.exoplayer2.i[] formats, long startPositionUs, long offsetUs) {
        // toRelativeTime subtracts this value, so published cue times are relative to the
        // stream's offset.
        streamOffsetUs = offsetUs;
        streamFormat = formats[0];
        if (decoder != null) {
            decoderReplacementState = REPLACEMENT_STATE_SIGNAL_END_OF_STREAM;
        } else {
            createDecoder();
        }
    }

    @Override
    public void r(long positionUs, boolean joining) {
        renderPositionUs = positionUs;
        // Called after renderPositionUs is updated, so the empty list carries the new position.
        publishEmptyCues();
        inputEnded = false;
        outputEnded = false;
        finalStreamEndPositionUs = TIME_UNSET;
        // A pending replacement is abandoned and the decoder is rebuilt from streamFormat at once;
        // otherwise the existing decoder is flushed after its buffers are released.
        if (decoderReplacementState != REPLACEMENT_STATE_NONE) {
            resetDecoder();
        } else {
            clearBuffers();
            Assertions.checkNotNull(decoder).flush();
        }
    }

    /**
     * Called when the current stream is known to be final.
     *
     * @param streamEndPositionUs The {@code positionUs} at which the stream ends, in microseconds.
     */
    public void setFinalStreamEndPositionUs(long streamEndPositionUs) {
        // checkState throws unless the current stream is final.
        Assertions.checkState(isCurrentStreamFinal());
        finalStreamEndPositionUs = streamEndPositionUs;
    }

    @Override
    public void p() {
        streamFormat = null;
        finalStreamEndPositionUs = TIME_UNSET;
        // Must come before streamOffsetUs and renderPositionUs are unset, since toRelativeTime
        // asserts both are set.
        publishEmptyCues();
        streamOffsetUs = TIME_UNSET;
        renderPositionUs = TIME_UNSET;
        releaseDecoder();
    }

    @Override
    public void render(long positionUs, long elapsedRealtimeUs) {
        renderPositionUs = positionUs;

        // At or past the final end position, buffers are released and output ends even if the
        // decoder still holds events.
        if (isCurrentStreamFinal()
                && finalStreamEndPositionUs != TIME_UNSET
                && positionUs >= finalStreamEndPositionUs) {
            clearBuffers();
            outputEnded = true;
        }
        if (outputEnded) {
            return;
        }

        // Only one decoded buffer is held ahead, and the decoder is given the position before each
        // dequeue.
        if (nextSubtitle == null) {
            Assertions.checkNotNull(decoder).setPositionUs(positionUs);
            try {
                nextSubtitle = Assertions.checkNotNull(decoder).dequeueOutputBuffer();
            } catch (SubtitleDecoderException e) {
                // A decode failure clears the cues and rebuilds the decoder, and this render call
                // stops.
                onSubtitleDecodingFailed(e);
                return;
            }
        }

        if (getState() != STATE_STARTED) {
            // Do not update the output until render has been called in the started state.
            return;
        }

        boolean textChanged = false;
        if (currentSubtitle != null) {
            // We're iterating through the events in a subtitle. Set textChanged if the
            // start time of the next event has been reached.
            long nextEventTimeUs = getNextEventTime();
            // Example: event times 1000, 2000, 3000, eventIndex 0 and position 2500 advance
            // eventIndex to 2, whose time 3000 ends the loop. Past the last event Long.MAX_VALUE
            // ends it.
            while (nextEventTimeUs <= positionUs) {
                eventIndex++;
                nextEventTimeUs = getNextEventTime();
                textChanged = true;
            }
        }

        if (nextSubtitle != null) {
            BaseSubtitleOutputBuffer nextSubtitle = this.nextSubtitle;
            if (nextSubtitle.isEndOfStream()) {
                // The decoder has no events corresponding to a subsequent time. Only act if there are no
                // currently pending events that will trigger textChanged below.
                if (!textChanged && getNextEventTime() == Long.MAX_VALUE) {
                    // In WAIT, this output finishes draining the old decoder, so the new one is
                    // built; otherwise playback of subtitles is over.
                    if (decoderReplacementState == REPLACEMENT_STATE_WAIT_END_OF_STREAM) {
                        resetDecoder();
                    } else {
                        clearBuffers();
                        outputEnded = true;
                    }
                }
            } else if (nextSubtitle.timeUs <= positionUs) {
                if (currentSubtitle != null) {
                    currentSubtitle.release();
                }
                eventIndex = nextSubtitle.getNextEventTimeIndex(positionUs);
                currentSubtitle = nextSubtitle;
                this.nextSubtitle = null;
                textChanged = true;
            }
        }

        if (textChanged) {
            // textChanged is true and so currentSubtitle is non-null.
            Assertions.checkNotNull(currentSubtitle);
            // Set the cues from the current subtitle.
            long relativePresentationTimeUs = toRelativeTime(getPreviousEventTime(positionUs));
            postCues(new BridgeResult(currentSubtitle.getCues(positionUs), relativePresentationTimeUs));
        }

        // While draining, no input is read; only the old decoder's end-of-stream output is
        // awaited.
        if (decoderReplacementState == REPLACEMENT_STATE_WAIT_END_OF_STREAM) {
            return;
        }

        try {
            while (!inputEnded) {
                SubtitleInputBuffer nextInputBuffer = this.nextInputBuffer;
                // A held buffer is reused; if the decoder has no free input buffer, reading stops
                // until the next render call.
                if (nextInputBuffer == null) {
                    nextInputBuffer = Assertions.checkNotNull(decoder).dequeueInputBuffer();
                    if (nextInputBuffer == null) {
                        return;
                    }
                    this.nextInputBuffer = nextInputBuffer;
                }
                // In SIGNAL, the next free buffer is queued empty with the end-of-stream flag
                // instead of being filled, moving the state to WAIT.
                if (decoderReplacementState == REPLACEMENT_STATE_SIGNAL_END_OF_STREAM) {
                    nextInputBuffer.addFlag(BUFFER_FLAG_END_OF_STREAM);
                    Assertions.checkNotNull(decoder).queueInputBuffer(nextInputBuffer);
                    this.nextInputBuffer = null;
                    decoderReplacementState = REPLACEMENT_STATE_WAIT_END_OF_STREAM;
                    return;
                }
                // w receives the shared formatHolder and the pending buffer; only its return code
                // is checked here.
                int result = w(formatHolder, nextInputBuffer, 0);
                if (result == RESULT_BUFFER_READ) {
                    // End of stream stops the loop and clears waitingForKeyFrame, so the flagged
                    // buffer is always queued.
                    if (nextInputBuffer.isEndOfStream()) {
                        inputEnded = true;
                        waitingForKeyFrame = false;
                    } else {
                        com.google.android.exoplayer2.i format = formatHolder.format;
                        // Returning keeps the buffer in nextInputBuffer for the next call.
                        if (format == null) {
                            // We haven't received a format yet.
                            return;
                        }
                        // Field q of the held format is copied into subsampleOffsetUs before flip.
                        nextInputBuffer.subsampleOffsetUs = format.q;
                        nextInputBuffer.flip();
                        // The &= can only clear the flag, so after one key frame it stays false
                        // until createDecoder runs again.
                        waitingForKeyFrame &= !nextInputBuffer.isKeyFrame();
                    }
                    // While a key frame is awaited, the buffer stays in nextInputBuffer and is
                    // passed to w again on the next pass.
                    if (!waitingForKeyFrame) {
                        Assertions.checkNotNull(decoder).queueInputBuffer(nextInputBuffer);
                        this.nextInputBuffer = null;
                    }
                } else if (result == RESULT_NOTHING_READ) {
                    return;
                }
            }
        } catch (SubtitleDecoderException e) {
            onSubtitleDecodingFailed(e);
        }
    }

    // Handler.Callback

    @Override
    public boolean handleMessage(Message message) {
        // Runs on the handler's looper thread.
        switch (message.what) {
            case MSG_UPDATE_OUTPUT:
                dispatchCues((BridgeResult) message.obj);
                return true;
            default:
                throw new IllegalStateException();
        }
    }

    // Internal methods.

    public final void postCues(BridgeResult cuesResult) {
        // Without a looper, cues go to the output synchronously on the caller's thread.
        if (handler != null) {
            handler.obtainMessage(MSG_UPDATE_OUTPUT, cuesResult).sendToTarget();
        } else {
            dispatchCues(cuesResult);
        }
    }

    // The output gets the bare cue list first, then the full BridgeResult with its presentation
    // time.
    public final void dispatchCues(BridgeResult cuesResult) {
        output.onCues(cuesResult.cues);
        output.onCues(cuesResult);
    }

    public final void createDecoder() {
        // streamFormat must be set, so this runs only after v has stored a format.
        waitingForKeyFrame = true;
        decoder = ((SubtitleDecoderFactory.DefaultSubtitleDecoderFactory) decoderFactory)
                .createDecoder(Assertions.checkNotNull(streamFormat));
    }

    public final void releaseDecoder() {
        // Output buffers are released before the decoder that produced them; resetting the state
        // to NONE ends any drain.
        clearBuffers();
        Assertions.checkNotNull(decoder).release();
        decoder = null;
        decoderReplacementState = REPLACEMENT_STATE_NONE;
    }

    // Completes a replacement by building a decoder from the current streamFormat.
    public final void resetDecoder() {
        releaseDecoder();
        createDecoder();
    }

    // The pending input buffer is dropped by reference only; eventIndex -1 makes getNextEventTime
    // return Long.MAX_VALUE.
    public final void clearBuffers() {
        nextInputBuffer = null;
        eventIndex = -1;
        if (currentSubtitle != null) {
            currentSubtitle.release();
            currentSubtitle = null;
        }
        if (nextSubtitle != null) {
            nextSubtitle.release();
            nextSubtitle = null;
        }
    }

    // Logs at debug level, clears the shown cues and starts over with a fresh decoder and no held
    // buffers.
    public final void onSubtitleDecodingFailed(SubtitleDecoderException subtitleDecoderException) {
        Log.d("TextRenderer", "Subtitle decoding failed. streamFormat=" + streamFormat,
                subtitleDecoderException);
        publishEmptyCues();
        resetDecoder();
    }

    // renderPositionUs and streamOffsetUs must both be set here, since toRelativeTime asserts
    // them.
    public final void publishEmptyCues() {
        postCues(new BridgeResult(ImmutableList.of(), toRelativeTime(renderPositionUs)));
    }

    // Long.MAX_VALUE means there is no further event, so any comparison with a position is false.
    public final long getNextEventTime() {
        if (eventIndex == -1) {
            return Long.MAX_VALUE;
        }
        Assertions.checkNotNull(currentSubtitle);
        return eventIndex < currentSubtitle.getEventTimeCount()
                ? currentSubtitle.getEventTime(eventIndex)
                : Long.MAX_VALUE;
    }

    // Example with event times 1000, 2000, 3000: time 2500 gives index 2 and returns 2000; time
    // 500 gives index 0 and returns the subtitle's timeUs; time 3500 gives -1 and returns 3000.
    public final long getPreviousEventTime(long timeUs) {
        int index = currentSubtitle.getNextEventTimeIndex(timeUs);
        if (index == 0 || currentSubtitle.getEventTimeCount() == 0) {
            return currentSubtitle.timeUs;
        } else if (index == -1) {
            // timeUs is after the last event time in the subtitle, return the last event time.
            return currentSubtitle.getEventTime(currentSubtitle.getEventTimeCount() - 1);
        } else {
            // index is the index of the first subsequent event time, so minus one for previous.
            return currentSubtitle.getEventTime(index - 1);
        }
    }

    // Example: time 5,000,000 with offset 1,000,000 gives 4,000,000.
    public final long toRelativeTime(long timeUs) {
        Assertions.checkState(timeUs != TIME_UNSET);
        Assertions.checkState(streamOffsetUs != TIME_UNSET);
        return timeUs - streamOffsetUs;
    }
}
