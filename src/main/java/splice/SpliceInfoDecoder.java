/*
 * Parses a SCTE-35 splice_info_section held in the buffer into ExoPlayer Metadata carrying at most
 * one splice command. The fixed header is read bit by bit through sectionHeader. sectionData skips
 * those same 14 bytes, and the command class chosen by the command type parses the rest from
 * sectionData. timestampAdjuster persists between calls and is passed to the insert and time
 * signal parsers.
 */
package splice;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.scte35.PrivateCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceInsertCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceNullCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceScheduleCommand;
import com.google.android.exoplayer2.metadata.scte35.TimeSignalCommand;

import java.nio.ByteBuffer;

import mp0.c_2;
import mp0.e_2;

import y4.a0;
import y4.t;
import y4.u;

/**
 * Decodes splice info sections and produces splice commands.
 */
public final class SpliceInfoDecoder extends e_2 {

    public final u sectionData;
    public final t sectionHeader;

    public a0 timestampAdjuster;

    /**
     * Creates a new instance.
     */
    public SpliceInfoDecoder() {
        sectionData = new u();
        sectionHeader = new t();
    }

    @Override
    public Metadata b(c_2 inputBuffer, ByteBuffer buffer) {
        // The adjuster is kept across sections and is rebuilt only when it is absent or when
        // inputBuffer.j no longer matches its e().
        if (timestampAdjuster == null || inputBuffer.j != timestampAdjuster.e()) {
            timestampAdjuster = new a0(inputBuffer.f);
            timestampAdjuster.a(inputBuffer.f - inputBuffer.j);
        }

        // array() throws for a buffer without an accessible backing array.
        byte[] data = buffer.array();
        int limit = buffer.limit();
        sectionData.Q(data, limit);
        sectionHeader.o(data, limit);
        sectionHeader.r(39); // header bits in front of the 33-bit PTS adjustment

        // The 33-bit pts_adjustment is its top bit shifted above the next 32 bits, which are
        // masked so a negative int does not sign-extend.
        long ptsAdjustment = sectionHeader.h(1);
        ptsAdjustment = (ptsAdjustment << 32) | (sectionHeader.h(32) & 0xFFFFFFFFL);
        // Skips cw_index (8 bits) and tier (12 bits).
        sectionHeader.r(20);
        int commandLength = sectionHeader.h(12);
        int commandType = sectionHeader.h(8);
        SpliceCommand command = null;
        // The header fields add up to 39 + 33 + 20 + 12 + 8 = 112 bits, which is 14 bytes.
        sectionData.T(14); // the 14 bytes already read through the bit array
        // Types follow the standard: 0 splice_null, 4 splice_schedule, 5 splice_insert, 6
        // time_signal and 255 private_command; any other type yields empty Metadata.
        switch (commandType) {
            case 0:
                command = new SpliceNullCommand();
                break;
            case 4:
                command = SpliceScheduleCommand.a(sectionData);
                break;
            case 5:
                command = SpliceInsertCommand.a(sectionData, ptsAdjustment, timestampAdjuster);
                break;
            case 6:
                command = TimeSignalCommand.a(sectionData, ptsAdjustment, timestampAdjuster);
                break;
            case 255:
                command = PrivateCommand.a(sectionData, commandLength, ptsAdjustment);
                break;
            default:
                // Do nothing.
                break;
        }
        return command == null ? new Metadata() : new Metadata(new Metadata.Entry[]{command});
    }

}
