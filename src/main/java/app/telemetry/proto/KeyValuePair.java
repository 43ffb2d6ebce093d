/*
 * Holds one string key and one string value as a protobuf nano message, with key as field 1 and
 * value as field 2. readFrom decodes them; computeSerializedSize and writeTo must agree on which
 * fields are emitted, so that the size an enclosing message writes matches the bytes.
 */
package app.telemetry.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class KeyValuePair extends MessageNano {
  public String key;

  public String value;

  public KeyValuePair() {
    clear();
  }

  /**
   * Empty strings are the defaults, and resetting cachedSize to -1 marks any previously computed
   * size as stale.
   */
  public KeyValuePair clear() {
    key = "";
    value = "";
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    // An empty string counts as unset and costs no bytes, matching the skip in writeTo.
    if (!key.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1, key);
    }
    if (!value.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(2, value);
    }
    return size;
  }

  public KeyValuePair readFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      // A tag is the field number times 8 plus the wire type, so 10 is field 1 and 18 is field 2,
      // both length-delimited; a tag of 0 means the input is exhausted.
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        case 10: {
          key = input.readString();
          break;
        }
        case 18: {
          value = input.readString();
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
      }
    }
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (!key.equals("")) {
      output.writeString(1, key);
    }
    if (!value.equals("")) {
      output.writeString(2, value);
    }
    super.writeTo(output);
  }

  @Override
  public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
    readFrom(input);
    return this;
  }
}
