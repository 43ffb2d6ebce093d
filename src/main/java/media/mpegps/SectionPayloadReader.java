/*
 * Rebuilds sections that may span several packet payloads and hands each finished section to
 * payloadReader. b creates the tracks and then waits for a unit start. a is called with each
 * payload and keeps bytesRead, payloadSize and hasCrc across calls, so a section can finish in a
 * later packet. seek drops any partial section by waiting for the next unit start.
 */
package media.mpegps;

import media.mpegps.d0;

/**
 * A {@link d0} that assembles sections and outputs each section payload to a {@link PsStreamReader}.
 */
public final class SectionPayloadReader implements d0 {

    public final PsStreamReader payloadReader;
    public final y4.u buffer;

    public int bytesRead;
    public boolean waitingForPacketStart;
    public int payloadSize;
    public boolean hasCrc;

    public SectionPayloadReader(PsStreamReader payloadReader) {
        this.payloadReader = payloadReader;
        buffer = new y4.u(32);
    }

    @Override
    public void seek() {
        waitingForPacketStart = true;
    }

    @Override
    public void a(y4.u data, int flags) {
        int pointerField = -1;
        // Bit 0 of the flags marks the start of a payload unit.
        boolean payloadUnitStartIndicator = (flags & 1) != 0;
        if (payloadUnitStartIndicator) {
            // Read the pointer_field.
            pointerField = data.F() + data.f();
        }
        // Payloads without the start flag are dropped while waiting, so assembly never begins
        // mid-section.
        if (waitingForPacketStart) {
            if (!payloadUnitStartIndicator) {
                return;
            }
            waitingForPacketStart = false;
            data.S(pointerField);
            bytesRead = 0;
        }
        while (data.a() > 0) {
            if (bytesRead < 3) {
                // Read the table_id, section_syntax_indicator and section_length.
                if (bytesRead == 0) {
                    int firstByte = data.F();
                    data.S(data.f() - 1);
                    // This is checked only at a section boundary: a first byte of 0xFF means the
                    // rest of this payload is stuffing. Nothing more is read until the next unit
                    // start.
                    if (firstByte == 0xFF) {
                        // We've reached stuffing_bytes.
                        waitingForPacketStart = true;
                        return;
                    }
                }
                int totalBytes = 3 /* type byte + length short */;
                int bytesToRead = Math.min(data.a(), totalBytes - bytesRead);
                data.j(buffer.e(), bytesRead, bytesToRead);
                bytesRead += bytesToRead;
                if (bytesRead == 3) {
                    buffer.S(0);
                    buffer.R(3);
                    buffer.T(1); // tableId
                    int secondByte = buffer.F();
                    int thirdByte = buffer.F();
                    hasCrc = (secondByte & 0x80) != 0; // section_syntax_indicator
                    // The section length has 12 bits, and 3 is added for the header bytes. For
                    // example, bytes 0xB0 0x11 give hasCrc true and payloadSize 17 + 3 = 20.
                    payloadSize = (((secondByte & 0x0F) << 8) | thirdByte) + 3;
                    if (buffer.b() < payloadSize) {
                        // payloadSize is at most 0xFFF + 3 = 4098, so the cap never leaves the
                        // buffer short. With buffer.b() at 32 and payloadSize 40, the new size is
                        // max(40, 64) = 64.
                        int newBufferSize = Math.min(4098, Math.max(payloadSize, buffer.b() * 2));
                        buffer.c(newBufferSize);
                    }
                }
            } else {
                // Read up to the remainder of the section.
                int bytesToRead = Math.min(data.a(), payloadSize - bytesRead);
                data.j(buffer.e(), bytesRead, bytesToRead);
                bytesRead += bytesToRead;
                if (bytesRead == payloadSize) {
                    if (hasCrc) {
                        // A non-zero result from y4.d0.r over the whole section, CRC included,
                        // drops the section and waits for the next unit start.
                        if (y4.d0.r(buffer.e(), 0, payloadSize, 0xFFFFFFFF) != 0) {
                            waitingForPacketStart = true;
                            return;
                        }
                        buffer.R(payloadSize - 4); // Exclude the CRC_32.
                    } else {
                        buffer.R(payloadSize);
                    }
                    buffer.S(0);
                    payloadReader.consume(buffer);
                    // bytesRead resets so the next byte is read as a new table_id, which lets
                    // several sections share one payload.
                    bytesRead = 0;
                }
            }
        }
    }

    @Override
    public void b(
            y4.a0 timestampAdjuster,
            y7.m output,
            d0.d idGenerator) {
        payloadReader.createTracks(timestampAdjuster, output, idGenerator);
        waitingForPacketStart = true;
    }
}
