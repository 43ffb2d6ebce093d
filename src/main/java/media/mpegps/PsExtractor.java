/*
 * Demultiplexes an MPEG-2 program stream. b checks that the input starts with a valid pack header,
 * and a stores the output. d is then called repeatedly; each call handles one pack header, one
 * system header, one PES packet or a single byte while resynchronising, and returns 0 to continue
 * or -1 at the end. When the input length is known, scrScanner takes the calls first, and a seek
 * map is sent once after it. PES packets are routed by stream id to PesReader instances, which
 * share timestampAdjuster and pass payloads on to their elementary stream readers.
 */
package media.mpegps;

import android.util.SparseArray;

import com.google.android.exoplayer2.ParserException;

import media.mpegps.b_2;
import media.mpegps.d0;
import media.mpegps.j_2;
import media.mpegps.k;
import media.mpegps.q;
import media.mpegps.u;
import media.mpegps.v;

import java.io.IOException;

/** Facilitates the extraction of data from the MPEG-2 PS container format. */
public final class PsExtractor implements y7.k {

    private static final int RESULT_CONTINUE = 0;
    private static final int RESULT_END_OF_INPUT = -1;

    private static final int MPEG_PROGRAM_END_CODE = 0x000001B9;
    private static final int PACK_START_CODE = 0x000001BA;
    private static final int SYSTEM_HEADER_START_CODE = 0x000001BB;

    /**
     * Passed with each stream id when track ids are created; stream ids are one byte, so they run
     * from 0 to 255.
     */
    private static final int MAX_STREAM_ID_PLUS_ONE = 256;

    /**
     * Track discovery stops once the position passes 1 MiB (1,048,576 bytes). Once both audio and
     * video have been seen, it stops 8 KiB past firstStreamPosition instead.
     */
    private static final long MAX_SEARCH_LENGTH = 1024 * 1024;
    private static final long MAX_SEARCH_LENGTH_AFTER_AUDIO_AND_VIDEO_FOUND = 8 * 1024;

    public final y4.a0 timestampAdjuster;
    public final y4.u packetBuffer;
    public final SparseArray<PesReader> payloadReaders;
    public final v scrScanner;

    public y7.m output;
    public boolean tracksEnded;
    public boolean foundAudio;
    public boolean foundVideo;
    public long firstStreamPosition;
    public u seeker;
    public boolean seekMapSent;

    public PsExtractor() {
        this(new y4.a0(0));
    }

    public PsExtractor(y4.a0 timestampAdjuster) {
        this.timestampAdjuster = timestampAdjuster;
        packetBuffer = new y4.u(4096);
        payloadReaders = new SparseArray<>();
        scrScanner = new v();
    }

    @Override
    public boolean b(y7.l input) throws java.io.IOException {
        // The 14 bytes are the fixed part of an MPEG-2 pack header, and the masks test its fixed
        // bits, such as the leading binary 01 of byte 4. The stuffing count in the low 3 bits of
        // byte 13 is then skipped. After that, the next three bytes must be 00 00 01.
        byte[] scratch = new byte[14];
        input.peekFully(scratch, 0, scratch.length);
        int firstWord = ((scratch[0] & 0xFF) << 24) |
                ((scratch[1] & 0xFF) << 16) |
                ((scratch[2] & 0xFF) << 8) |
                (scratch[3] & 0xFF);
        if (PACK_START_CODE != firstWord) return false;

        if ((scratch[4] & 0xC4) != 0x44) return false;
        if ((scratch[6] & 0x04) != 0x04) return false;
        if ((scratch[8] & 0x04) != 0x04) return false;
        if ((scratch[9] & 0x01) != 0x01) return false;
        if ((scratch[12] & 0x03) != 3) return false;
        input.advancePeekPosition(scratch[13] & 0x07);

        input.peekFully(scratch, 0, 3);
        int nextWord = ((scratch[0] & 0xFF) << 16) |
                ((scratch[1] & 0xFF) << 8) |
                (scratch[2] & 0xFF);
        return 0x01 == nextWord;
    }

    public final void maybeOutputSeekMap(long inputLength) {
        // seekMapSent keeps this to one run per extractor, even though d calls it on every pass.
        if (!seekMapSent) {
            seekMapSent = true;
            if (scrScanner.c() != -9223372036854775807L) {
                seeker =
                        new u(
                                scrScanner.d(), scrScanner.c(), inputLength);
                output.b(seeker.b());
            } else {
                output.b(new y7.y.b_2(scrScanner.c()));
            }
        }
        // Else SeekMap has already been sent, nothing to do
    }

    @Override
    public void a(y7.m output) {
        this.output = output;
    }

    @Override
    public void seek(long position, long timeUs) {
        // g(timeUs) is called when e() equals that constant. It is also called when c() is neither
        // that constant, 0, nor timeUs.
        boolean timestampAdjusterUninitialized =
                timestampAdjuster.e() == -9223372036854775807L;
        if (!timestampAdjusterUninitialized) {
            long timestampAdjusterFirstSampleTimestampUs = timestampAdjuster.c();
            timestampAdjusterUninitialized =
                    timestampAdjusterFirstSampleTimestampUs != -9223372036854775807L
                            && timestampAdjusterFirstSampleTimestampUs != 0
                            && timestampAdjusterFirstSampleTimestampUs != timeUs;
        }
        if (timestampAdjusterUninitialized) {
            timestampAdjuster.g(timeUs);
        }
        if (seeker != null) {
            seeker.g(timeUs);
        }
        // Each reader clears timestampBaseSet, so the first DTS read after the seek sets the base
        // again.
        for (int i = 0; i < payloadReaders.size(); i++) {
            payloadReaders.valueAt(i).seekReset();
        }
    }

    @Override
    public int d(y7.l input, y7.x_2 seekPosition)
            throws java.io.IOException {
        y4.a.h(output);

        long inputLength = input.getLength();
        // With a known length, every call goes to scrScanner until its e() is true; only then is
        // the seek map sent and packets read.
        if (inputLength != -1 && !scrScanner.e()) {
            return scrScanner.g(input, seekPosition);
        }

        maybeOutputSeekMap(inputLength);

        if (seeker != null && seeker.d()) {
            return seeker.c(input, seekPosition);
        }

        // Reset the peek position of the input.
        input.resetPeekPosition();

        // Example: a length of 1000 with peek position 998 leaves 2 bytes, too few for a start
        // code, so the input ends.
        long peekBytes = inputLength != -1 ? inputLength - input.getPeekPosition() : -1;
        if (peekBytes != -1 && peekBytes < 4) {
            // Not enough data to read the packet start code.
            return RESULT_END_OF_INPUT;
        }
        // Assume the start code is aligned correctly and use it to identify the contents of the next
        // packet.
        if (!input.peekFully(packetBuffer.e(), 0, 4, true)) {
            return RESULT_END_OF_INPUT;
        }

        packetBuffer.S(0);
        int nextStartCode = packetBuffer.o();
        if (nextStartCode == MPEG_PROGRAM_END_CODE) {
            return RESULT_END_OF_INPUT;
        }
        if (nextStartCode == PACK_START_CODE) {
            // Skip the 14 byte pack header and the stuffing bytes given by the low 3 bits of its last byte.
            input.peekFully(packetBuffer.e(), 0, 10);
            packetBuffer.S(9);
            // Four bytes were already peeked, so index 9 of these 10 is the header's 14th byte. If
            // its low bits are 010, the skip is 14 + 2 = 16 bytes.
            input.skipFully(14 + (packetBuffer.F() & 0x07));
            return RESULT_CONTINUE;
        } else if (nextStartCode == SYSTEM_HEADER_START_CODE) {
            input.peekFully(packetBuffer.e(), 0, 2);
            packetBuffer.S(0);
            // A system header is skipped whole: a 4-byte start code, a 2-byte length, then that
            // many bytes. A length of 12 therefore skips 18 bytes.
            input.skipFully(6 + packetBuffer.L());
            return RESULT_CONTINUE;
        } else if (((nextStartCode & 0xFFFFFF00) >> 8) != 0x000001) {
            // We're lost or the input doesn't contain program stream data
            input.skipFully(1);
            return RESULT_CONTINUE;
        }

        int streamId = nextStartCode & 0xFF;
        PesReader payloadReader = payloadReaders.get(streamId);
        if (!tracksEnded) {
            if (payloadReader == null) {
                j_2 elementaryStreamReader = null;
                // 0xBD and ids 0xC0 to 0xDF count as audio, and ids 0xE0 to 0xEF count as video.
                // Any other id keeps a null reader, and its packets are skipped.
                if (streamId == 0xBD) {
                    elementaryStreamReader = new b_2();
                    foundAudio = true;
                    // firstStreamPosition is overwritten for each new reader, so the 8 KiB limit
                    // counts from the most recently found stream.
                    firstStreamPosition = input.getPosition();
                } else if ((streamId & 0xE0) == 0xC0) {
                    elementaryStreamReader = new q();
                    foundAudio = true;
                    firstStreamPosition = input.getPosition();
                } else if ((streamId & 0xF0) == 0xE0) {
                    elementaryStreamReader = new k();
                    foundVideo = true;
                    firstStreamPosition = input.getPosition();
                }

                if (elementaryStreamReader != null) {
                    d0.d trackId =
                            new d0.d(streamId, MAX_STREAM_ID_PLUS_ONE);
                    elementaryStreamReader.b(output, trackId);
                    payloadReader = new PesReader(elementaryStreamReader, timestampAdjuster);
                    payloadReaders.put(streamId, payloadReader);
                }
            }

            // Example: with both found and the last new stream at 20000, the limit is 28192; with
            // only audio, it stays 1048576. Once the limit is passed, endTracks runs and no
            // further readers are created.
            long searchLimitBytes = foundAudio && foundVideo
                    ? firstStreamPosition + MAX_SEARCH_LENGTH_AFTER_AUDIO_AND_VIDEO_FOUND : MAX_SEARCH_LENGTH;
            if (input.getPosition() > searchLimitBytes) {
                tracksEnded = true;
                output.endTracks();
            }
        }

        input.peekFully(packetBuffer.e(), 0, 2);
        packetBuffer.S(0);
        // The length counts only the bytes after its own field, so 6 is added for the start code
        // and the field. A value of 100 means 106 bytes.
        int pesPacketLength = packetBuffer.L() + 6;

        if (payloadReader == null) {
            input.skipFully(pesPacketLength);
        } else {
            packetBuffer.O(pesPacketLength);
            input.readFully(packetBuffer.e(), 0, pesPacketLength);
            packetBuffer.S(6);
            payloadReader.consume(packetBuffer);
            packetBuffer.R(packetBuffer.b());
        }
        return RESULT_CONTINUE;
    }

    @Override
    public void release() {
        // Do nothing.
    }

    /**
     * Parses PES packet data and passes the payload to an elementary stream reader.
     */
    public static final class PesReader {

        /**
         * Holds the three flag bytes and then the optional header fields; consume refills it for
         * every packet.
         */
        private static final int PES_SCRATCH_SIZE = 64;

        public final j_2 elementaryReader;
        public final y4.t headerScratchBits;
        public final y4.a0 timestampAdjuster;

        public boolean hasPts;
        public boolean hasDts;
        public int payloadLength;
        public long pesTimestamp;
        public boolean timestampBaseSet;

        public PesReader(j_2 elementaryReader, y4.a0 timestampAdjuster) {
            this.elementaryReader = elementaryReader;
            this.timestampAdjuster = timestampAdjuster;
            headerScratchBits = new y4.t(new byte[PES_SCRATCH_SIZE]);
        }

        /**
         * Reads the three bytes after the length field. It skips the first byte, takes the PTS
         * flag and then the DTS flag, skips six flag bits, and reads the 8-bit header data length
         * into payloadLength.
         */
        public final void parsePesHeaderFlags() {
            headerScratchBits.r(8); // 2'10, PES_scrambling_control etc
            hasPts = headerScratchBits.g();
            hasDts = headerScratchBits.g();
            headerScratchBits.r(6); // (ESCR_flag etc) hdr_data_length
            payloadLength = headerScratchBits.h(8);
        }

        public void seekReset() {
            timestampBaseSet = false;
            elementaryReader.seek();
        }

        /**
         * A 33-bit timestamp follows a 4-bit prefix and is split into 3 + 15 + 15 bits, with a
         * marker bit after each part. For example, parts 1, 0 and 5 give (1 << 30) | 5 =
         * 1073741829. Without a PTS, pesTimestamp stays 0.
         */
        public final void parseTimestamps() {
            pesTimestamp = 0L;
            if (hasPts) {
                headerScratchBits.r(4); // 4 bits
                long pts = ((long) headerScratchBits.h(3)) << 30;
                headerScratchBits.r(1);
                pts |= ((long) headerScratchBits.h(15)) << 15;
                headerScratchBits.r(1);
                pts |= headerScratchBits.h(15);
                headerScratchBits.r(1);
                // The DTS is only used once, to set the base of the timestamp adjuster.
                if (!timestampBaseSet && hasDts) {
                    headerScratchBits.r(4);
                    long dts = ((long) headerScratchBits.h(3)) << 30;
                    headerScratchBits.r(1);
                    dts |= ((long) headerScratchBits.h(15)) << 15;
                    headerScratchBits.r(1);
                    dts |= headerScratchBits.h(15);
                    headerScratchBits.r(1);
                    timestampAdjuster.b(dts);
                    timestampBaseSet = true;
                }
                pesTimestamp = timestampAdjuster.b(pts);
            }
        }

        public void consume(y4.u data) throws ParserException {
            // The flags must be parsed before payloadLength gives the number of header bytes to
            // copy. The header must leave data before the rest of data goes to the elementary
            // reader as payload.
            data.j(headerScratchBits.a_7, 0, 3);
            headerScratchBits.p(0);
            parsePesHeaderFlags();

            data.j(headerScratchBits.a_7, 0, payloadLength);
            headerScratchBits.p(0);

            parseTimestamps();
            elementaryReader.c(pesTimestamp, 4);
            elementaryReader.a(data);
            elementaryReader.packetFinished();
        }
    }
}
