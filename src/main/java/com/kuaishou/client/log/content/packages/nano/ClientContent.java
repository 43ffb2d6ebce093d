/*
 * Groups protobuf-nano message classes that describe content: four flat messages of scalar and
 * string fields (photo, comment, profile, user), a ContentPackage that nests each of them as an
 * optional length-prefixed sub-message, and a MusicDetailPackage with no fields. Each class with
 * fields follows one cycle. The constructor calls clear() to reset defaults and mark the cached
 * size unknown. computeSerializedSize adds up the bytes of each non-default field, writeTo emits
 * the same fields in field-number order, and mergeFrom reads tags until the input or its current
 * limit runs out. Sizing must agree with writing field for field, because a parent writes each
 * child's length prefix from the size computed first.
 */
package com.kuaishou.client.log.content.packages.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Content messages (protobuf-nano): what an event is about, a photo, a comment, a profile or a user.
 */
public final class ClientContent {
    /**
     * The outer class only groups the nested message types, so it has no instances.
     */
    private ClientContent() {
    }

    /**
     * Ten fields numbered 1 to 10. Each tag that mergeFrom matches is the field number shifted
     * left three bits plus the wire type, 0 for varints and 2 for strings. So field 4 (sAuthorId,
     * a string) is read at tag 4 << 3 | 2 = 34, and field 7 (index, a varint) at 7 << 3 = 56.
     */
    public static final class PhotoPackage extends MessageNano {
        public int type;
        public String identity;
        /**
         * Written as an int64 varint when nonzero; a negative value is encoded from its
         * two's-complement form and takes ten bytes plus the one-byte tag.
         */
        public long authorId;
        /**
         * Field 4, kept apart from the numeric authorId in field 3; nothing here keeps the two in
         * step, and each is written or skipped on its own value.
         */
        public String sAuthorId;
        public String expTag;
        public String llsid;
        public long index;
        public long drawTime;
        public String extraInfo;
        public boolean fullScreenDisplay;

        public PhotoPackage() {
            clear();
        }

        /**
         * Resets every field to its default: 0 for numbers, false for flags and "" for strings, so
         * readers of a fresh message meet no null strings. Setting cachedSize to -1 marks the size
         * as not yet computed, so the next getSerializedSize recomputes it. The method returns
         * this, so a reused message can be cleared and refilled in one expression.
         */
        public PhotoPackage clear() {
            type = 0;
            identity = "";
            authorId = 0L;
            sAuthorId = "";
            expTag = "";
            llsid = "";
            index = 0L;
            drawTime = 0L;
            extraInfo = "";
            fullScreenDisplay = false;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes only fields that differ from their default, so a field left at 0, false or ""
         * costs no bytes and reads back as that same default; the wire cannot tell an unset field
         * from one set to its default.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            // A string is skipped when it is null as well as when it is empty, so a caller that
            // nulls a field gets the same output as clear(), and the field parses back as "", not
            // null.
            if (this.identity != null && !this.identity.equals("")) {
                output.writeString(2, this.identity);
            }
            if (this.authorId != 0) {
                output.writeInt64(3, this.authorId);
            }
            if (this.sAuthorId != null && !this.sAuthorId.equals("")) {
                output.writeString(4, this.sAuthorId);
            }
            if (this.expTag != null && !this.expTag.equals("")) {
                output.writeString(5, this.expTag);
            }
            if (this.llsid != null && !this.llsid.equals("")) {
                output.writeString(6, this.llsid);
            }
            if (this.index != 0) {
                output.writeInt64(7, this.index);
            }
            if (this.drawTime != 0) {
                output.writeInt64(8, this.drawTime);
            }
            if (this.extraInfo != null && !this.extraInfo.equals("")) {
                output.writeString(9, this.extraInfo);
            }
            // A flag is written only when true; a false one is omitted and parses back as false
            // from the default.
            if (this.fullScreenDisplay) {
                output.writeBool(10, this.fullScreenDisplay);
            }
            // For a plain MessageNano the superclass writes nothing, so the fields above are the
            // whole output.
            super.writeTo(output);
        }

        /**
         * Must test exactly the conditions writeTo tests; if a field were counted here but skipped
         * there, a parent's length prefix would no longer match the bytes. Worked example: type 5
         * and identity "abc" with all else default give 2 bytes for field 1 (tag, value) plus 5
         * for field 2 (tag, length, three characters), 7 in all.
         */
        @Override
        protected int computeSerializedSize() {
            // The superclass contributes 0 for a plain MessageNano, so the total is just the sum
            // of the fields below.
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (this.identity != null && !this.identity.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.identity);
            }
            if (this.authorId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.authorId);
            }
            if (this.sAuthorId != null && !this.sAuthorId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.sAuthorId);
            }
            if (this.expTag != null && !this.expTag.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.expTag);
            }
            if (this.llsid != null && !this.llsid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.llsid);
            }
            if (this.index != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, this.index);
            }
            if (this.drawTime != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(8, this.drawTime);
            }
            if (this.extraInfo != null && !this.extraInfo.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.extraInfo);
            }
            if (this.fullScreenDisplay) {
                size += CodedOutputByteBufferNano.computeBoolSize(10, this.fullScreenDisplay);
            }
            return size;
        }

        /**
         * Reads fields in whatever order they arrive and assigns each as it is read. So a repeated
         * field keeps its last value, and a field absent from the input keeps what the object held
         * before (call clear() to reuse one). Input that ends mid-field throws IOException with
         * the earlier fields already set.
         */
        @Override
        public PhotoPackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input or of the limit a parent set
                    // around this message, which ends the loop.
                    case 0:
                        return this;
                    // Tag 8 is field 1 with wire type 0, a varint.
                    case 8:
                        this.type = input.readInt32();
                        break;
                    // Tag 18 is field 2 with wire type 2, a length-prefixed string.
                    case 18:
                        this.identity = input.readString();
                        break;
                    case 24:
                        this.authorId = input.readInt64();
                        break;
                    case 34:
                        this.sAuthorId = input.readString();
                        break;
                    case 42:
                        this.expTag = input.readString();
                        break;
                    case 50:
                        this.llsid = input.readString();
                        break;
                    case 56:
                        this.index = input.readInt64();
                        break;
                    case 64:
                        this.drawTime = input.readInt64();
                        break;
                    case 74:
                        this.extraInfo = input.readString();
                        break;
                    case 80:
                        this.fullScreenDisplay = input.readBool();
                        break;
                    // Reached by unknown field numbers and also by known numbers sent with another
                    // wire type, such as field 2 arriving as a varint (tag 16). Such fields are
                    // skipped and not kept, so writing the message again drops them. A false
                    // return, given for an end-group tag, stops the parse.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Sixteen fields: eight strings at 1 to 8, an int at 9, four flags at 10 to 13 and three ints
     * at 14 to 16. Its authorId is a string at field 3 (tag 26), unlike PhotoPackage, whose
     * numeric authorId at field 3 is a varint at tag 24.
     */
    public static final class CommentPackage extends MessageNano {
        public String identity;
        public String replyIdentity;
        public String authorId;
        public String replyAuthorId;
        public String tagType;
        public String emotionId;
        public String commentMark;
        public String commentUserLabel;
        public int commentTag;
        /**
         * These four flags occupy fields 10 to 13 and are each written only when true, two bytes
         * apiece.
         */
        public boolean pasted;
        public boolean hot;
        public boolean god;
        public boolean childComment;
        public int childCommentCount;
        public int index;
        public int recallType;

        public CommentPackage() {
            clear();
        }

        public CommentPackage clear() {
            identity = "";
            replyIdentity = "";
            authorId = "";
            replyAuthorId = "";
            tagType = "";
            emotionId = "";
            commentMark = "";
            commentUserLabel = "";
            commentTag = 0;
            pasted = false;
            hot = false;
            god = false;
            childComment = false;
            childCommentCount = 0;
            index = 0;
            recallType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.identity != null && !this.identity.equals("")) {
                output.writeString(1, this.identity);
            }
            if (this.replyIdentity != null && !this.replyIdentity.equals("")) {
                output.writeString(2, this.replyIdentity);
            }
            if (this.authorId != null && !this.authorId.equals("")) {
                output.writeString(3, this.authorId);
            }
            if (this.replyAuthorId != null && !this.replyAuthorId.equals("")) {
                output.writeString(4, this.replyAuthorId);
            }
            if (this.tagType != null && !this.tagType.equals("")) {
                output.writeString(5, this.tagType);
            }
            if (this.emotionId != null && !this.emotionId.equals("")) {
                output.writeString(6, this.emotionId);
            }
            if (this.commentMark != null && !this.commentMark.equals("")) {
                output.writeString(7, this.commentMark);
            }
            if (this.commentUserLabel != null && !this.commentUserLabel.equals("")) {
                output.writeString(8, this.commentUserLabel);
            }
            if (this.commentTag != 0) {
                output.writeInt32(9, this.commentTag);
            }
            if (this.pasted) {
                output.writeBool(10, this.pasted);
            }
            if (this.hot) {
                output.writeBool(11, this.hot);
            }
            if (this.god) {
                output.writeBool(12, this.god);
            }
            if (this.childComment) {
                output.writeBool(13, this.childComment);
            }
            if (this.childCommentCount != 0) {
                output.writeInt32(14, this.childCommentCount);
            }
            if (this.index != 0) {
                output.writeInt32(15, this.index);
            }
            // Field 16's tag is 16 << 3 = 128, which needs two varint bytes, so
            // computeInt32Size(16, 1) is 3 where the same value at field 15 costs 2.
            if (this.recallType != 0) {
                output.writeInt32(16, this.recallType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.identity != null && !this.identity.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.identity);
            }
            if (this.replyIdentity != null && !this.replyIdentity.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.replyIdentity);
            }
            if (this.authorId != null && !this.authorId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.authorId);
            }
            if (this.replyAuthorId != null && !this.replyAuthorId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.replyAuthorId);
            }
            if (this.tagType != null && !this.tagType.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.tagType);
            }
            if (this.emotionId != null && !this.emotionId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.emotionId);
            }
            if (this.commentMark != null && !this.commentMark.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.commentMark);
            }
            if (this.commentUserLabel != null && !this.commentUserLabel.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.commentUserLabel);
            }
            if (this.commentTag != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.commentTag);
            }
            if (this.pasted) {
                size += CodedOutputByteBufferNano.computeBoolSize(10, this.pasted);
            }
            if (this.hot) {
                size += CodedOutputByteBufferNano.computeBoolSize(11, this.hot);
            }
            if (this.god) {
                size += CodedOutputByteBufferNano.computeBoolSize(12, this.god);
            }
            if (this.childComment) {
                size += CodedOutputByteBufferNano.computeBoolSize(13, this.childComment);
            }
            if (this.childCommentCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(14, this.childCommentCount);
            }
            if (this.index != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(15, this.index);
            }
            if (this.recallType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(16, this.recallType);
            }
            return size;
        }

        @Override
        public CommentPackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.identity = input.readString();
                        break;
                    case 18:
                        this.replyIdentity = input.readString();
                        break;
                    case 26:
                        this.authorId = input.readString();
                        break;
                    case 34:
                        this.replyAuthorId = input.readString();
                        break;
                    case 42:
                        this.tagType = input.readString();
                        break;
                    case 50:
                        this.emotionId = input.readString();
                        break;
                    case 58:
                        this.commentMark = input.readString();
                        break;
                    case 66:
                        this.commentUserLabel = input.readString();
                        break;
                    case 72:
                        this.commentTag = input.readInt32();
                        break;
                    case 80:
                        this.pasted = input.readBool();
                        break;
                    case 88:
                        this.hot = input.readBool();
                        break;
                    case 96:
                        this.god = input.readBool();
                        break;
                    case 104:
                        this.childComment = input.readBool();
                        break;
                    case 112:
                        this.childCommentCount = input.readInt32();
                        break;
                    case 120:
                        this.index = input.readInt32();
                        break;
                    // Tag 128 is field 16 as a varint; it arrives as the two bytes 0x80 0x01,
                    // which readTag joins into 128.
                    case 128:
                        this.recallType = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Two fields: a string at field 1 (tag 10) and an int at field 2 (tag 16).
     */
    public static final class ProfilePackage extends MessageNano {
        public String visitedUid;
        public int style;

        public ProfilePackage() {
            clear();
        }

        public ProfilePackage clear() {
            visitedUid = "";
            style = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.visitedUid != null && !this.visitedUid.equals("")) {
                output.writeString(1, this.visitedUid);
            }
            if (this.style != 0) {
                output.writeInt32(2, this.style);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.visitedUid != null && !this.visitedUid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.visitedUid);
            }
            if (this.style != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.style);
            }
            return size;
        }

        @Override
        public ProfilePackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.visitedUid = input.readString();
                        break;
                    case 16:
                        this.style = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Has the same wire layout as ProfilePackage, a string at field 1 and an int32 at field 2, so
     * bytes written by one parse without error into the other.
     */
    public static final class UserPackage extends MessageNano {
        public String identity;
        public int index;

        public UserPackage() {
            clear();
        }

        public UserPackage clear() {
            identity = "";
            index = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.identity != null && !this.identity.equals("")) {
                output.writeString(1, this.identity);
            }
            if (this.index != 0) {
                output.writeInt32(2, this.index);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.identity != null && !this.identity.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.identity);
            }
            if (this.index != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.index);
            }
            return size;
        }

        @Override
        public UserPackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.identity = input.readString();
                        break;
                    case 16:
                        this.index = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Holds up to four sub-messages, each null when absent. Nothing limits it to one: every
     * non-null child is written, and each is read back into its own field.
     */
    public static final class ContentPackage extends MessageNano {
        public PhotoPackage photoPackage;
        public CommentPackage commentPackage;
        public ProfilePackage profilePackage;
        public UserPackage userPackage;

        public ContentPackage() {
            clear();
        }

        public ContentPackage clear() {
            photoPackage = null;
            commentPackage = null;
            profilePackage = null;
            userPackage = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // writeMessage emits the tag, then the child's length, then the child's bytes. Unlike
            // a scalar, a non-null child is written even when all its fields are default, as a tag
            // and a zero length (two bytes). Reading those two bytes gives back a non-null empty
            // child, so presence survives a round trip.
            if (this.photoPackage != null) {
                output.writeMessage(1, this.photoPackage);
            }
            if (this.commentPackage != null) {
                output.writeMessage(2, this.commentPackage);
            }
            if (this.profilePackage != null) {
                output.writeMessage(3, this.profilePackage);
            }
            if (this.userPackage != null) {
                output.writeMessage(4, this.userPackage);
            }
            super.writeTo(output);
        }

        /**
         * computeMessageSize asks each child for its serialized size, which also stores it in the
         * child's cachedSize. writeTo later takes each length prefix from that cache, so a child
         * changed between sizing and writing gets a prefix that no longer matches its bytes.
         * Worked example: a 7-byte PhotoPackage costs 1 tag byte, 1 length byte and 7 bytes, 9 in
         * all.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.photoPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.photoPackage);
            }
            if (this.commentPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.commentPackage);
            }
            if (this.profilePackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.profilePackage);
            }
            if (this.userPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.userPackage);
            }
            return size;
        }

        /**
         * Tags 10, 18, 26 and 34 are fields 1 to 4 with wire type 2, the length-prefixed form used
         * for nested messages.
         */
        @Override
        public ContentPackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // A child is created only on first sight; a second field-1 entry merges
                        // into the same PhotoPackage, so its scalars overwrite the earlier ones
                        // while fields it lacks keep their earlier values.
                        if (this.photoPackage == null) {
                            this.photoPackage = new PhotoPackage();
                        }
                        // readMessage reads the length, limits the input to that many bytes so the
                        // child's loop sees tag 0 at its end, then restores the outer limit.
                        input.readMessage(this.photoPackage);
                        break;
                    case 18:
                        if (this.commentPackage == null) {
                            this.commentPackage = new CommentPackage();
                        }
                        input.readMessage(this.commentPackage);
                        break;
                    case 26:
                        if (this.profilePackage == null) {
                            this.profilePackage = new ProfilePackage();
                        }
                        input.readMessage(this.profilePackage);
                        break;
                    case 34:
                        if (this.userPackage == null) {
                            this.userPackage = new UserPackage();
                        }
                        input.readMessage(this.userPackage);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * The music a stat is about. No field of it is set in this tree, so it carries none.
     */
    public static final class MusicDetailPackage extends MessageNano {

        public MusicDetailPackage() {
            clear();
        }

        /**
         * With no fields, clearing only marks the cached size unknown.
         */
        public MusicDetailPackage clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Every tag falls to the default branch and is skipped, so any well-formed input yields
         * the same empty message. Without its own writeTo or computeSerializedSize, it uses the
         * superclass versions, which write nothing and report 0 bytes.
         */
        @Override
        public MusicDetailPackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }
}
