package app.log4;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.client.log.packages.nano.ClientLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Works on stored ReportEvent bytes without parsing whole events: a later field in the bytes wins
 * over an earlier one, and a batch is its events written one after another.
 */
public final class LogBytesUtils {
    private LogBytesUtils() {
    }

    public static long getClientTimestamp(byte[] content) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ClientLog.RawReportEvent(), content).clientTimestamp;
    }

    /**
     * The event's bytes with its row id set as clientIncrementId; a null id leaves them as they are.
     */
    public static byte[] wrapToBytes(byte[] content, Long id) throws IOException {
        if (id == null) {
            return content;
        }
        byte[] field = new byte[CodedOutputByteBufferNano.computeInt64Size(2, id)];
        CodedOutputByteBufferNano.newInstance(field).writeInt64(2, id);
        byte[] out = new byte[content.length + field.length];
        System.arraycopy(content, 0, out, 0, content.length);
        System.arraycopy(field, 0, out, content.length, field.length);
        return out;
    }

    /**
     * The bytes of a BatchReportEvent holding the given events.
     */
    public static byte[] packageBatchBytes(List<byte[]> events) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] event : events) {
            byte[] head = new byte[CodedOutputByteBufferNano.computeTagSize(1)
                    + CodedOutputByteBufferNano.computeRawVarint32Size(event.length)];
            CodedOutputByteBufferNano output = CodedOutputByteBufferNano.newInstance(head);
            output.writeTag(1, 2);
            output.writeRawVarint32(event.length);
            out.write(head);
            out.write(event);
        }
        return out.toByteArray();
    }

    public static void logError(String message, Throwable e) {
        LogUtilsKt.reportExceptionAlways(e, message);
    }
}
