/*
 * Holds a notification switch value and a list of SwitchAuthStatus entries and converts them to
 * and from protobuf wire bytes through protobuf-nano. clear sets the defaults that the constructor
 * relies on. writeTo and computeSerializedSize skip the same values, so the computed size matches
 * the bytes written. mergeFrom reads tags until the input ends and appends repeated entries to
 * those already held.
 */
package devicestat;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Notification switch and permission states of the device stat (protobuf-nano).
 */
public final class NotificationSetting extends MessageNano {
    public int notificationSwitcher;
    public SwitchAuthStatus[] switchAuthorizationStatus;

    public NotificationSetting() {
        clear();
    }

    public NotificationSetting clear() {
        notificationSwitcher = 0;
        switchAuthorizationStatus = new SwitchAuthStatus[0];
        // -1 marks the serialized size as not yet computed, so the size of a reset message is
        // worked out again.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Zero is the default and is left out; a reader that never sees field 1 keeps the 0 set by
        // clear.
        if (this.notificationSwitcher != 0) {
            output.writeInt32(1, this.notificationSwitcher);
        }
        if (this.switchAuthorizationStatus != null) {
            for (SwitchAuthStatus element : this.switchAuthorizationStatus) {
                // Null entries are skipped here and in the size count alike, so the two stay in
                // step.
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.notificationSwitcher != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.notificationSwitcher);
        }
        if (this.switchAuthorizationStatus != null) {
            for (SwitchAuthStatus element : this.switchAuthorizationStatus) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        return size;
    }

    @Override
    public NotificationSetting mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 encoded as a varint.
                case 8:
                    this.notificationSwitcher = input.readInt32();
                    break;
                case 18: {
                    // Counts how many field-2 entries follow back to back. Say 1 entry is held and
                    // 2 arrive: newArray gets 3 slots, and the loop fills slot 1 and reads the tag
                    // before the next entry. Slot 2 is then read without that tag, so the outer
                    // loop reads whatever tag follows.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.switchAuthorizationStatus == null ? 0 : this.switchAuthorizationStatus.length;
                    SwitchAuthStatus[] newArray = new SwitchAuthStatus[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.switchAuthorizationStatus, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new SwitchAuthStatus();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new SwitchAuthStatus();
                    input.readMessage(newArray[i]);
                    this.switchAuthorizationStatus = newArray;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
