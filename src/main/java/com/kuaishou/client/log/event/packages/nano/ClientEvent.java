/*
 * Defines protobuf-nano messages for client event records. It has context packages (page, element,
 * area, time cost, result), nine event messages that combine those packages with their own
 * scalars, and EventPackage, which holds one optional field per event type. Every class shares one
 * lifecycle: the constructor calls clear(), computeSerializedSize and writeTo test identical
 * conditions and skip default-valued fields, and mergeFrom reads tags until end of input and
 * merges nested messages into existing children. Content comes from ClientContent.ContentPackage,
 * so a serialized report can nest three levels deep, for example EventPackage, ShowEvent,
 * ContentPackage, PhotoPackage, with each level length-prefixed and sized before it is written.
 */
package com.kuaishou.client.log.event.packages.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import com.kuaishou.client.log.content.packages.nano.ClientContent.ContentPackage;

/**
 * Client event messages (protobuf-nano): pages, elements, and the show, click, task, search, share,
 * login, launch, exception and custom events a report carries in its EventPackage.
 */
public final class ClientEvent {
    /**
     * Holds no state; it exists only to group the nested message classes.
     */
    private ClientEvent() {
    }

    /**
     * Twelve fields: ints at 1, 2, 7 and 10 and strings at the rest. The mergeFrom tags follow
     * field number << 3 plus the wire type, so identity at field 3 is read at tag 26 and pageSeq
     * at field 10 at tag 80. Several events embed this class twice, as urlPackage and
     * referUrlPackage, under different field numbers.
     */
    public static final class UrlPackage extends MessageNano {
        public int page;
        public int category;
        public String identity;
        public String params;
        /**
         * Field 5 is a string kept apart from the int page at field 1; each is written or skipped
         * on its own value, and nothing links them.
         */
        public String page2;
        public String subPages;
        public int pageType;
        public String entryPageId;
        public String entryPageSource;
        /**
         * An int32 at field 10; a pageSeq of 0 is not written and cannot be told apart on the wire
         * from an unset one.
         */
        public int pageSeq;
        public String topPage;
        public String userRouteTrace;

        public UrlPackage() {
            clear();
        }

        /**
         * Restores defaults: the four ints to 0 and the eight strings to "", with cachedSize -1 so
         * the next size request recomputes instead of reusing a stale figure.
         */
        public UrlPackage clear() {
            page = 0;
            category = 0;
            identity = "";
            params = "";
            page2 = "";
            subPages = "";
            pageType = 0;
            entryPageId = "";
            entryPageSource = "";
            pageSeq = 0;
            topPage = "";
            userRouteTrace = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Emits fields in ascending number order, 1 to 12, each under the same test
         * computeSerializedSize uses; mergeFrom does not depend on that order.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A negative int32 is sign-extended to 64 bits before varint encoding, so page -1
            // costs ten value bytes plus the tag, and computeInt32Size(1, -1) gives 11.
            if (this.page != 0) {
                output.writeInt32(1, this.page);
            }
            if (this.category != 0) {
                output.writeInt32(2, this.category);
            }
            if (this.identity != null && !this.identity.equals("")) {
                output.writeString(3, this.identity);
            }
            if (this.params != null && !this.params.equals("")) {
                output.writeString(4, this.params);
            }
            if (this.page2 != null && !this.page2.equals("")) {
                output.writeString(5, this.page2);
            }
            if (this.subPages != null && !this.subPages.equals("")) {
                output.writeString(6, this.subPages);
            }
            if (this.pageType != 0) {
                output.writeInt32(7, this.pageType);
            }
            if (this.entryPageId != null && !this.entryPageId.equals("")) {
                output.writeString(8, this.entryPageId);
            }
            if (this.entryPageSource != null && !this.entryPageSource.equals("")) {
                output.writeString(9, this.entryPageSource);
            }
            if (this.pageSeq != 0) {
                output.writeInt32(10, this.pageSeq);
            }
            if (this.topPage != null && !this.topPage.equals("")) {
                output.writeString(11, this.topPage);
            }
            if (this.userRouteTrace != null && !this.userRouteTrace.equals("")) {
                output.writeString(12, this.userRouteTrace);
            }
            super.writeTo(output);
        }

        /**
         * Sums the same fields writeTo emits, under the same tests. Worked example: page 3 and
         * identity "é" give 2 bytes for field 1 plus 4 for field 3, since string sizes count UTF-8
         * bytes and "é" takes two, 6 in all.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.page != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.page);
            }
            if (this.category != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.category);
            }
            if (this.identity != null && !this.identity.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.identity);
            }
            if (this.params != null && !this.params.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.params);
            }
            if (this.page2 != null && !this.page2.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.page2);
            }
            if (this.subPages != null && !this.subPages.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.subPages);
            }
            if (this.pageType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.pageType);
            }
            if (this.entryPageId != null && !this.entryPageId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.entryPageId);
            }
            if (this.entryPageSource != null && !this.entryPageSource.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.entryPageSource);
            }
            if (this.pageSeq != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, this.pageSeq);
            }
            if (this.topPage != null && !this.topPage.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.topPage);
            }
            if (this.userRouteTrace != null && !this.userRouteTrace.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12, this.userRouteTrace);
            }
            return size;
        }

        /**
         * Scalars and strings are assigned as they are read, so a field that appears twice ends
         * with its last value and a field missing from the input keeps its earlier value; parse
         * into a freshly cleared message to avoid carrying old values over.
         */
        @Override
        public UrlPackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.page = input.readInt32();
                        break;
                    case 16:
                        this.category = input.readInt32();
                        break;
                    // Tag 26 is field 3 with wire type 2; an identity sent as a varint would
                    // arrive as tag 24 and be skipped by the default branch instead.
                    case 26:
                        this.identity = input.readString();
                        break;
                    case 34:
                        this.params = input.readString();
                        break;
                    case 42:
                        this.page2 = input.readString();
                        break;
                    case 50:
                        this.subPages = input.readString();
                        break;
                    case 56:
                        this.pageType = input.readInt32();
                        break;
                    case 66:
                        this.entryPageId = input.readString();
                        break;
                    case 74:
                        this.entryPageSource = input.readString();
                        break;
                    case 80:
                        this.pageSeq = input.readInt32();
                        break;
                    // Tag 90 is field 11 (topPage), wire type 2.
                    case 90:
                        this.topPage = input.readString();
                        break;
                    case 98:
                        this.userRouteTrace = input.readString();
                        break;
                    // Unknown or wrongly typed fields are skipped and not stored, so
                    // re-serializing drops them; a false return, which marks an end-group tag,
                    // ends the parse early.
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
     * Eight fields: ints at 1, 3, 7 and 8, strings at 2, 4 and 5, and a double at field 6. The
     * double uses wire type 1, a fixed eight-byte value, rather than a varint, which is why its
     * tag is 49 and not a multiple of 8.
     */
    public static final class ElementPackage extends MessageNano {
        public int type;
        public String name;
        public int action;
        /**
         * A string at field 4 beside the int action at field 3; the two are written independently
         * and either may be set alone.
         */
        public String action2;
        public String params;
        /**
         * Stored as a 64-bit IEEE double whose default is 0.0; only that exact bit pattern counts
         * as unset.
         */
        public double value;
        public int index;
        public int status;

        public ElementPackage() {
            clear();
        }

        /**
         * value resets to 0.0, the one double the writer skips; every other field returns to 0 or
         * "".
         */
        public ElementPackage clear() {
            type = 0;
            name = "";
            action = 0;
            action2 = "";
            params = "";
            value = 0.0D;
            index = 0;
            status = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes up to eight fields in number order, 1 to 8, with the double at field 6 between
         * the strings and the trailing ints.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            if (this.name != null && !this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (this.action != 0) {
                output.writeInt32(3, this.action);
            }
            if (this.action2 != null && !this.action2.equals("")) {
                output.writeString(4, this.action2);
            }
            if (this.params != null && !this.params.equals("")) {
                output.writeString(5, this.params);
            }
            // Comparing bits instead of using != keeps -0.0 apart from 0.0. -0.0 == 0.0 is true,
            // but their bit patterns differ, so -0.0 is written and reads back with its sign,
            // while 0.0 is skipped. NaN is also written, since its bits differ from those of 0.0.
            if (Double.doubleToLongBits(this.value) != Double.doubleToLongBits(0.0D)) {
                output.writeDouble(6, this.value);
            }
            if (this.index != 0) {
                output.writeInt32(7, this.index);
            }
            if (this.status != 0) {
                output.writeInt32(8, this.status);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (this.name != null && !this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (this.action != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.action);
            }
            if (this.action2 != null && !this.action2.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.action2);
            }
            if (this.params != null && !this.params.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.params);
            }
            if (Double.doubleToLongBits(this.value) != Double.doubleToLongBits(0.0D)) {
                // A double costs one tag byte plus eight value bytes, 9 in all, whatever the
                // value, so the size here depends only on whether the field is written.
                size += CodedOutputByteBufferNano.computeDoubleSize(6, this.value);
            }
            if (this.index != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.index);
            }
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.status);
            }
            return size;
        }

        /**
         * A value sent as a varint would arrive as tag 48, not 49, and be skipped by the default
         * branch rather than read as a double.
         */
        @Override
        public ElementPackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.type = input.readInt32();
                        break;
                    case 18:
                        this.name = input.readString();
                        break;
                    case 24:
                        this.action = input.readInt32();
                        break;
                    case 34:
                        this.action2 = input.readString();
                        break;
                    case 42:
                        this.params = input.readString();
                        break;
                    // Tag 49 is 6 << 3 | 1, field 6 with the 64-bit fixed wire type that
                    // readDouble expects.
                    case 49:
                        this.value = input.readDouble();
                        break;
                    case 56:
                        this.index = input.readInt32();
                        break;
                    case 64:
                        this.status = input.readInt32();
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
     * Two strings, name at field 1 (tag 10) and params at field 2 (tag 18). Worked example: name
     * "ab" and params "" serialize to four bytes, the tag, a length of 2 and the two characters,
     * because the empty params is skipped.
     */
    public static final class AreaPackage extends MessageNano {
        public String name;
        public String params;

        public AreaPackage() {
            clear();
        }

        public AreaPackage clear() {
            name = "";
            params = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.name != null && !this.name.equals("")) {
                output.writeString(1, this.name);
            }
            if (this.params != null && !this.params.equals("")) {
                output.writeString(2, this.params);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.name != null && !this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
            }
            if (this.params != null && !this.params.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.params);
            }
            return size;
        }

        /**
         * If a field arrives twice, the later string replaces the earlier one; nothing is
         * appended.
         */
        @Override
        public AreaPackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.name = input.readString();
                        break;
                    case 18:
                        this.params = input.readString();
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
     * A name at field 1 and a 64-bit count at field 2; TaskEvent embeds it as its field 10.
     */
    public static final class TimeCostEvent extends MessageNano {
        public String name;
        public long timeCost;

        public TimeCostEvent() {
            clear();
        }

        public TimeCostEvent clear() {
            name = "";
            timeCost = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.name != null && !this.name.equals("")) {
                output.writeString(1, this.name);
            }
            // Any nonzero value is written, negative ones too; no unit or range is checked here.
            // Worked example: 1500 needs two varint bytes, so computeInt64Size(2, 1500) is 3.
            if (this.timeCost != 0) {
                output.writeInt64(2, this.timeCost);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.name != null && !this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
            }
            if (this.timeCost != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.timeCost);
            }
            return size;
        }

        /**
         * Tag 16 is field 2 as a varint; readInt64 takes the full 64-bit value, so negative counts
         * written by writeTo round-trip.
         */
        @Override
        public TimeCostEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.name = input.readString();
                        break;
                    case 16:
                        this.timeCost = input.readInt64();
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
     * An int code at field 1, a message string at field 2 and an int64 at field 3; TaskEvent
     * embeds it as field 11. Its timeCost is separate from TimeCostEvent.timeCost, and nothing
     * here keeps the two equal.
     */
    public static final class ResultPackage extends MessageNano {
        public int code;
        public String message;
        public long timeCost;

        public ResultPackage() {
            clear();
        }

        public ResultPackage clear() {
            code = 0;
            message = "";
            timeCost = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A code of 0 is the default and is not written, so a result whose code is 0 is
            // indistinguishable on the wire from one with no code.
            if (this.code != 0) {
                output.writeInt32(1, this.code);
            }
            if (this.message != null && !this.message.equals("")) {
                output.writeString(2, this.message);
            }
            if (this.timeCost != 0) {
                output.writeInt64(3, this.timeCost);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
            }
            if (this.message != null && !this.message.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.message);
            }
            if (this.timeCost != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.timeCost);
            }
            return size;
        }

        /**
         * Tags 8, 18 and 24 read code, message and timeCost; other tags are skipped.
         */
        @Override
        public ResultPackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.code = input.readInt32();
                        break;
                    case 18:
                        this.message = input.readString();
                        break;
                    case 24:
                        this.timeCost = input.readInt64();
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
     * Thirteen fields: four ints at 1 to 4, six nested messages at 5 to 10, two int64s at 11 and
     * 12, and a string at 13. EventPackage carries it as field 1.
     */
    public static final class ShowEvent extends MessageNano {
        public int type;
        public int action;
        public int status;
        public int showType;
        public UrlPackage urlPackage;
        /**
         * The same UrlPackage type as field 5, stored at field 6. Only the field number tells the
         * two apart on the wire, so swapping the numbers in writeTo or mergeFrom would silently
         * swap the packages.
         */
        public UrlPackage referUrlPackage;
        public ElementPackage elementPackage;
        public ElementPackage referElementPackage;
        /**
         * A ClientContent.ContentPackage, so one show event can carry photo, comment, profile and
         * user sub-messages at once, three levels below EventPackage.
         */
        public ContentPackage contentPackage;
        public AreaPackage areaPackage;
        public long timeCost;
        /**
         * An int64 at field 12 (tag 96), written only when nonzero.
         */
        public long stayLength;
        /**
         * A string at field 13, read at tag 13 << 3 | 2 = 106.
         */
        public String contentWrapper;

        public ShowEvent() {
            clear();
        }

        /**
         * Sets the six package references to null rather than to empty packages, so a cleared
         * event writes none of them; the old package objects are dropped, not cleared.
         */
        public ShowEvent clear() {
            type = 0;
            action = 0;
            status = 0;
            showType = 0;
            urlPackage = null;
            referUrlPackage = null;
            elementPackage = null;
            referElementPackage = null;
            contentPackage = null;
            areaPackage = null;
            timeCost = 0L;
            stayLength = 0L;
            contentWrapper = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Emits scalars 1 to 4, then each non-null package 5 to 10 with its own length prefix,
         * then 11 to 13; the packages' own writeTo methods run inside this call.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            if (this.action != 0) {
                output.writeInt32(2, this.action);
            }
            if (this.status != 0) {
                output.writeInt32(3, this.status);
            }
            if (this.showType != 0) {
                output.writeInt32(4, this.showType);
            }
            // A nested package is written whenever it is non-null, even if all its fields are
            // default, costing a tag and a zero length. Reading that back yields a non-null empty
            // package, so the reader can tell set-but-empty from absent.
            if (this.urlPackage != null) {
                output.writeMessage(5, this.urlPackage);
            }
            if (this.referUrlPackage != null) {
                output.writeMessage(6, this.referUrlPackage);
            }
            if (this.elementPackage != null) {
                output.writeMessage(7, this.elementPackage);
            }
            if (this.referElementPackage != null) {
                output.writeMessage(8, this.referElementPackage);
            }
            if (this.contentPackage != null) {
                output.writeMessage(9, this.contentPackage);
            }
            if (this.areaPackage != null) {
                output.writeMessage(10, this.areaPackage);
            }
            // timeCost at field 11 and stayLength at field 12 are separate int64 varints, each
            // written only when nonzero.
            if (this.timeCost != 0) {
                output.writeInt64(11, this.timeCost);
            }
            if (this.stayLength != 0) {
                output.writeInt64(12, this.stayLength);
            }
            if (this.contentWrapper != null && !this.contentWrapper.equals("")) {
                output.writeString(13, this.contentWrapper);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo field by field. Each computeMessageSize call sizes the child and
            // stores that size in the child's cachedSize, which writeTo then uses for the length
            // prefix. A child larger than 127 bytes needs a two-byte prefix, so each nesting level
            // adds at least 2 bytes.
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (this.action != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.action);
            }
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.status);
            }
            if (this.showType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.showType);
            }
            if (this.urlPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.urlPackage);
            }
            if (this.referUrlPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, this.referUrlPackage);
            }
            if (this.elementPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(7, this.elementPackage);
            }
            if (this.referElementPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8, this.referElementPackage);
            }
            if (this.contentPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(9, this.contentPackage);
            }
            if (this.areaPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(10, this.areaPackage);
            }
            if (this.timeCost != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(11, this.timeCost);
            }
            if (this.stayLength != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(12, this.stayLength);
            }
            if (this.contentWrapper != null && !this.contentWrapper.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(13, this.contentWrapper);
            }
            return size;
        }

        /**
         * Tags 8 to 32 read the four ints, 42 to 82 the six packages, 88 and 96 the two int64s,
         * and 106 the string.
         */
        @Override
        public ShowEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.type = input.readInt32();
                        break;
                    case 16:
                        this.action = input.readInt32();
                        break;
                    case 24:
                        this.status = input.readInt32();
                        break;
                    case 32:
                        this.showType = input.readInt32();
                        break;
                    // A package is created only the first time its tag appears; a later entry with
                    // the same tag merges into that same object, with its present fields
                    // overwriting and its absent ones left alone.
                    case 42:
                        if (this.urlPackage == null) {
                            this.urlPackage = new UrlPackage();
                        }
                        // readMessage bounds the child's read to the length prefix, so the child's
                        // loop meets tag 0 at the end of its bytes and control returns here to
                        // read the next outer tag.
                        input.readMessage(this.urlPackage);
                        break;
                    case 50:
                        if (this.referUrlPackage == null) {
                            this.referUrlPackage = new UrlPackage();
                        }
                        input.readMessage(this.referUrlPackage);
                        break;
                    case 58:
                        if (this.elementPackage == null) {
                            this.elementPackage = new ElementPackage();
                        }
                        input.readMessage(this.elementPackage);
                        break;
                    case 66:
                        if (this.referElementPackage == null) {
                            this.referElementPackage = new ElementPackage();
                        }
                        input.readMessage(this.referElementPackage);
                        break;
                    case 74:
                        if (this.contentPackage == null) {
                            this.contentPackage = new ContentPackage();
                        }
                        input.readMessage(this.contentPackage);
                        break;
                    case 82:
                        if (this.areaPackage == null) {
                            this.areaPackage = new AreaPackage();
                        }
                        input.readMessage(this.areaPackage);
                        break;
                    case 88:
                        this.timeCost = input.readInt64();
                        break;
                    case 96:
                        this.stayLength = input.readInt64();
                        break;
                    case 106:
                        this.contentWrapper = input.readString();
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
     * Nine fields numbered differently from ShowEvent: here urlPackage is field 3 (tag 26) and
     * extraMessage is field 9 (tag 74), whereas tag 74 in ShowEvent is its contentPackage. Parsed
     * as another event type, the same bytes land in different fields, so EventPackage's field
     * number decides which class reads them.
     */
    public static final class ClickEvent extends MessageNano {
        public int type;
        /**
         * A plain int32 at field 2; 0 is its default and is not written.
         */
        public int direction;
        public UrlPackage urlPackage;
        public UrlPackage referUrlPackage;
        public ElementPackage elementPackage;
        public ElementPackage referElementPackage;
        public ContentPackage contentPackage;
        public AreaPackage areaPackage;
        /**
         * A string at field 9; null and "" are both skipped and both read back as "".
         */
        public String extraMessage;

        public ClickEvent() {
            clear();
        }

        /**
         * Drops all six package references to null and resets type, direction and extraMessage.
         */
        public ClickEvent clear() {
            type = 0;
            direction = 0;
            urlPackage = null;
            referUrlPackage = null;
            elementPackage = null;
            referElementPackage = null;
            contentPackage = null;
            areaPackage = null;
            extraMessage = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes the two ints, then the six packages at fields 3 to 8, then extraMessage at field
         * 9.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            if (this.direction != 0) {
                output.writeInt32(2, this.direction);
            }
            if (this.urlPackage != null) {
                output.writeMessage(3, this.urlPackage);
            }
            if (this.referUrlPackage != null) {
                output.writeMessage(4, this.referUrlPackage);
            }
            if (this.elementPackage != null) {
                output.writeMessage(5, this.elementPackage);
            }
            if (this.referElementPackage != null) {
                output.writeMessage(6, this.referElementPackage);
            }
            if (this.contentPackage != null) {
                output.writeMessage(7, this.contentPackage);
            }
            if (this.areaPackage != null) {
                output.writeMessage(8, this.areaPackage);
            }
            if (this.extraMessage != null && !this.extraMessage.equals("")) {
                output.writeString(9, this.extraMessage);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (this.direction != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.direction);
            }
            if (this.urlPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.urlPackage);
            }
            if (this.referUrlPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.referUrlPackage);
            }
            if (this.elementPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.elementPackage);
            }
            if (this.referElementPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, this.referElementPackage);
            }
            if (this.contentPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(7, this.contentPackage);
            }
            if (this.areaPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8, this.areaPackage);
            }
            if (this.extraMessage != null && !this.extraMessage.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.extraMessage);
            }
            return size;
        }

        /**
         * Follows ShowEvent's parser with this class's own numbering: ints at tags 8 and 16,
         * packages at 26 to 66, the string at 74.
         */
        @Override
        public ClickEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.type = input.readInt32();
                        break;
                    case 16:
                        this.direction = input.readInt32();
                        break;
                    // Tag 26 is field 3 with wire type 2, the urlPackage slot in this class.
                    case 26:
                        if (this.urlPackage == null) {
                            this.urlPackage = new UrlPackage();
                        }
                        input.readMessage(this.urlPackage);
                        break;
                    case 34:
                        if (this.referUrlPackage == null) {
                            this.referUrlPackage = new UrlPackage();
                        }
                        input.readMessage(this.referUrlPackage);
                        break;
                    case 42:
                        if (this.elementPackage == null) {
                            this.elementPackage = new ElementPackage();
                        }
                        input.readMessage(this.elementPackage);
                        break;
                    case 50:
                        if (this.referElementPackage == null) {
                            this.referElementPackage = new ElementPackage();
                        }
                        input.readMessage(this.referElementPackage);
                        break;
                    case 58:
                        if (this.contentPackage == null) {
                            this.contentPackage = new ContentPackage();
                        }
                        input.readMessage(this.contentPackage);
                        break;
                    case 66:
                        if (this.areaPackage == null) {
                            this.areaPackage = new AreaPackage();
                        }
                        input.readMessage(this.areaPackage);
                        break;
                    case 74:
                        this.extraMessage = input.readString();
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
     * Twelve fields: three ints, two strings, and seven nested packages, including a TimeCostEvent
     * at field 10 and a ResultPackage at field 11. EventPackage carries it as field 3.
     */
    public static final class TaskEvent extends MessageNano {
        public int type;
        public int status;
        public int action;
        public String action2;
        public UrlPackage urlPackage;
        public UrlPackage referUrlPackage;
        public ElementPackage elementPackage;
        public ContentPackage contentPackage;
        public AreaPackage areaPackage;
        public TimeCostEvent timeCostEvent;
        public ResultPackage resultPackage;
        /**
         * A string at field 12 (tag 98), written only when non-empty.
         */
        public String sessionId;

        public TaskEvent() {
            clear();
        }

        /**
         * Nulls all seven package references and resets the ints and both strings, so a reused
         * event starts with no nested output.
         */
        public TaskEvent clear() {
            type = 0;
            status = 0;
            action = 0;
            action2 = "";
            urlPackage = null;
            referUrlPackage = null;
            elementPackage = null;
            contentPackage = null;
            areaPackage = null;
            timeCostEvent = null;
            resultPackage = null;
            sessionId = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 12 in order; the seven packages sit between action2 at field 4 and
         * sessionId at field 12.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            if (this.status != 0) {
                output.writeInt32(2, this.status);
            }
            if (this.action != 0) {
                output.writeInt32(3, this.action);
            }
            if (this.action2 != null && !this.action2.equals("")) {
                output.writeString(4, this.action2);
            }
            if (this.urlPackage != null) {
                output.writeMessage(5, this.urlPackage);
            }
            if (this.referUrlPackage != null) {
                output.writeMessage(6, this.referUrlPackage);
            }
            if (this.elementPackage != null) {
                output.writeMessage(7, this.elementPackage);
            }
            if (this.contentPackage != null) {
                output.writeMessage(8, this.contentPackage);
            }
            if (this.areaPackage != null) {
                output.writeMessage(9, this.areaPackage);
            }
            // Both trailing packages follow the nested rule: written when non-null, even when
            // empty, and sized from the child's cached size.
            if (this.timeCostEvent != null) {
                output.writeMessage(10, this.timeCostEvent);
            }
            if (this.resultPackage != null) {
                output.writeMessage(11, this.resultPackage);
            }
            if (this.sessionId != null && !this.sessionId.equals("")) {
                output.writeString(12, this.sessionId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Worked example: type 1 and a ResultPackage whose code is 2 give 2 bytes for field 1
            // plus 4 for field 11 (tag, length 2, then the child's tag and value), 6 in all.
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.status);
            }
            if (this.action != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.action);
            }
            if (this.action2 != null && !this.action2.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.action2);
            }
            if (this.urlPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.urlPackage);
            }
            if (this.referUrlPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, this.referUrlPackage);
            }
            if (this.elementPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(7, this.elementPackage);
            }
            if (this.contentPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8, this.contentPackage);
            }
            if (this.areaPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(9, this.areaPackage);
            }
            if (this.timeCostEvent != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(10, this.timeCostEvent);
            }
            if (this.resultPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(11, this.resultPackage);
            }
            if (this.sessionId != null && !this.sessionId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12, this.sessionId);
            }
            return size;
        }

        /**
         * Parses fields in any order; the nested packages follow the same create-once, merge-after
         * rule as the other events.
         */
        @Override
        public TaskEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.type = input.readInt32();
                        break;
                    case 16:
                        this.status = input.readInt32();
                        break;
                    case 24:
                        this.action = input.readInt32();
                        break;
                    case 34:
                        this.action2 = input.readString();
                        break;
                    case 42:
                        if (this.urlPackage == null) {
                            this.urlPackage = new UrlPackage();
                        }
                        input.readMessage(this.urlPackage);
                        break;
                    case 50:
                        if (this.referUrlPackage == null) {
                            this.referUrlPackage = new UrlPackage();
                        }
                        input.readMessage(this.referUrlPackage);
                        break;
                    case 58:
                        if (this.elementPackage == null) {
                            this.elementPackage = new ElementPackage();
                        }
                        input.readMessage(this.elementPackage);
                        break;
                    case 66:
                        if (this.contentPackage == null) {
                            this.contentPackage = new ContentPackage();
                        }
                        input.readMessage(this.contentPackage);
                        break;
                    case 74:
                        if (this.areaPackage == null) {
                            this.areaPackage = new AreaPackage();
                        }
                        input.readMessage(this.areaPackage);
                        break;
                    // Tags 82 and 90 are fields 10 and 11 with wire type 2.
                    case 82:
                        if (this.timeCostEvent == null) {
                            this.timeCostEvent = new TimeCostEvent();
                        }
                        input.readMessage(this.timeCostEvent);
                        break;
                    case 90:
                        if (this.resultPackage == null) {
                            this.resultPackage = new ResultPackage();
                        }
                        input.readMessage(this.resultPackage);
                        break;
                    case 98:
                        this.sessionId = input.readString();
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
     * Six fields: an int at 1, the keyword string at 2, and four nested packages at 3 to 6;
     * EventPackage carries it as field 5.
     */
    public static final class SearchEvent extends MessageNano {
        public int type;
        public String keyword;
        public UrlPackage urlPackage;
        public UrlPackage referUrlPackage;
        public ElementPackage elementPackage;
        public ContentPackage contentPackage;

        public SearchEvent() {
            clear();
        }

        /**
         * Resets type and keyword and nulls the four packages.
         */
        public SearchEvent clear() {
            type = 0;
            keyword = "";
            urlPackage = null;
            referUrlPackage = null;
            elementPackage = null;
            contentPackage = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            // An empty keyword is skipped like any empty string, so a search with "" and one with
            // no keyword serialize identically.
            if (this.keyword != null && !this.keyword.equals("")) {
                output.writeString(2, this.keyword);
            }
            if (this.urlPackage != null) {
                output.writeMessage(3, this.urlPackage);
            }
            if (this.referUrlPackage != null) {
                output.writeMessage(4, this.referUrlPackage);
            }
            if (this.elementPackage != null) {
                output.writeMessage(5, this.elementPackage);
            }
            if (this.contentPackage != null) {
                output.writeMessage(6, this.contentPackage);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (this.keyword != null && !this.keyword.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.keyword);
            }
            if (this.urlPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.urlPackage);
            }
            if (this.referUrlPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.referUrlPackage);
            }
            if (this.elementPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.elementPackage);
            }
            if (this.contentPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, this.contentPackage);
            }
            return size;
        }

        /**
         * Tag 18 is the keyword (field 2, wire type 2), and 26 to 50 are the four packages.
         */
        @Override
        public SearchEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.type = input.readInt32();
                        break;
                    case 18:
                        this.keyword = input.readString();
                        break;
                    case 26:
                        if (this.urlPackage == null) {
                            this.urlPackage = new UrlPackage();
                        }
                        input.readMessage(this.urlPackage);
                        break;
                    case 34:
                        if (this.referUrlPackage == null) {
                            this.referUrlPackage = new UrlPackage();
                        }
                        input.readMessage(this.referUrlPackage);
                        break;
                    case 42:
                        if (this.elementPackage == null) {
                            this.elementPackage = new ElementPackage();
                        }
                        input.readMessage(this.elementPackage);
                        break;
                    case 50:
                        if (this.contentPackage == null) {
                            this.contentPackage = new ContentPackage();
                        }
                        input.readMessage(this.contentPackage);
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
     * Five fields: ints at 1 and 2 and three nested packages at 3 to 5; EventPackage carries it as
     * field 4.
     */
    public static final class ShareEvent extends MessageNano {
        public int type;
        /**
         * An int32 at field 2; no range is checked, and any value round-trips, with 0 omitted as
         * the default.
         */
        public int platform;
        public UrlPackage urlPackage;
        public ElementPackage elementPackage;
        public ContentPackage contentPackage;

        public ShareEvent() {
            clear();
        }

        public ShareEvent clear() {
            type = 0;
            platform = 0;
            urlPackage = null;
            elementPackage = null;
            contentPackage = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            if (this.platform != 0) {
                output.writeInt32(2, this.platform);
            }
            if (this.urlPackage != null) {
                output.writeMessage(3, this.urlPackage);
            }
            if (this.elementPackage != null) {
                output.writeMessage(4, this.elementPackage);
            }
            if (this.contentPackage != null) {
                output.writeMessage(5, this.contentPackage);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (this.platform != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.platform);
            }
            if (this.urlPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.urlPackage);
            }
            if (this.elementPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.elementPackage);
            }
            if (this.contentPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.contentPackage);
            }
            return size;
        }

        /**
         * Tags 8 and 16 read the ints, and 26, 34 and 42 the packages.
         */
        @Override
        public ShareEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.type = input.readInt32();
                        break;
                    case 16:
                        this.platform = input.readInt32();
                        break;
                    case 26:
                        if (this.urlPackage == null) {
                            this.urlPackage = new UrlPackage();
                        }
                        input.readMessage(this.urlPackage);
                        break;
                    case 34:
                        if (this.elementPackage == null) {
                            this.elementPackage = new ElementPackage();
                        }
                        input.readMessage(this.elementPackage);
                        break;
                    case 42:
                        if (this.contentPackage == null) {
                            this.contentPackage = new ContentPackage();
                        }
                        input.readMessage(this.contentPackage);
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
     * Two ints and one UrlPackage at field 3; EventPackage carries it as field 7. Worked example:
     * type 1 and status 2 with no package serialize to four bytes, 08 01 10 02.
     */
    public static final class LoginEvent extends MessageNano {
        public int type;
        public int status;
        public UrlPackage urlPackage;

        public LoginEvent() {
            clear();
        }

        public LoginEvent clear() {
            type = 0;
            status = 0;
            urlPackage = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            if (this.status != 0) {
                output.writeInt32(2, this.status);
            }
            if (this.urlPackage != null) {
                output.writeMessage(3, this.urlPackage);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.status);
            }
            if (this.urlPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.urlPackage);
            }
            return size;
        }

        /**
         * Tag 26 is the only nested field; a second occurrence merges into the first urlPackage.
         */
        @Override
        public LoginEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.type = input.readInt32();
                        break;
                    case 16:
                        this.status = input.readInt32();
                        break;
                    case 26:
                        if (this.urlPackage == null) {
                            this.urlPackage = new UrlPackage();
                        }
                        input.readMessage(this.urlPackage);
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
     * Launch of the app; source takes the numbers of SourceType's constants in declaration order.
     */
    public static final class LaunchEvent extends MessageNano {
        /**
         * Where a launch came from, by ordinal: 0 unknown, 1 launcher, 2 push dialog, 3 other,
         * 4 external link, 5 other app, 6 push.
         */
        public enum SourceType {
            UNKNOWN, LAUNCHER, PUSH_DIALOG, OTHER, EXTERNAL, OTHER_APP, PUSH
        }

        /**
         * A flag at field 1 (tag 8), written only when true, so a launch with cold false sends no
         * byte for it.
         */
        public boolean cold;
        public String target;
        /**
         * Held as a plain int, not as SourceType, and nothing checks its range: a value such as 9
         * is written and read back unchanged. Reordering the enum's constants would change what
         * each stored number means.
         */
        public int source;
        public String detail;
        public String pushId;
        public String extraStatInfo;

        public LaunchEvent() {
            clear();
        }

        /**
         * source returns to 0, the UNKNOWN ordinal, and the four strings to "".
         */
        public LaunchEvent clear() {
            cold = false;
            target = "";
            source = 0;
            detail = "";
            pushId = "";
            extraStatInfo = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.cold) {
                output.writeBool(1, this.cold);
            }
            if (this.target != null && !this.target.equals("")) {
                output.writeString(2, this.target);
            }
            // UNKNOWN (0) is the default and is not written; PUSH (6) becomes the two bytes 24 and
            // 6.
            if (this.source != 0) {
                output.writeInt32(3, this.source);
            }
            if (this.detail != null && !this.detail.equals("")) {
                output.writeString(4, this.detail);
            }
            if (this.pushId != null && !this.pushId.equals("")) {
                output.writeString(5, this.pushId);
            }
            if (this.extraStatInfo != null && !this.extraStatInfo.equals("")) {
                output.writeString(6, this.extraStatInfo);
            }
            super.writeTo(output);
        }

        /**
         * Worked example: cold true and source 1 give 2 bytes for field 1 plus 2 for field 3, 4 in
         * all.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.cold) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.cold);
            }
            if (this.target != null && !this.target.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.target);
            }
            if (this.source != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.source);
            }
            if (this.detail != null && !this.detail.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.detail);
            }
            if (this.pushId != null && !this.pushId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.pushId);
            }
            if (this.extraStatInfo != null && !this.extraStatInfo.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.extraStatInfo);
            }
            return size;
        }

        /**
         * Tag 8 reads the flag, 24 the source number, and 18, 34, 42 and 50 the four strings.
         */
        @Override
        public LaunchEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.cold = input.readBool();
                        break;
                    case 18:
                        this.target = input.readString();
                        break;
                    case 24:
                        this.source = input.readInt32();
                        break;
                    case 34:
                        this.detail = input.readString();
                        break;
                    case 42:
                        this.pushId = input.readString();
                        break;
                    case 50:
                        this.extraStatInfo = input.readString();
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
     * An int at field 1, strings at 2, 3 and 5, and an ElementPackage at 4; EventPackage carries
     * it as field 8.
     */
    public static final class ExceptionEvent extends MessageNano {
        public int type;
        public String message;
        public String flag;
        /**
         * An ElementPackage at field 4 (tag 34); like any nested field, it is written when
         * non-null, even if empty.
         */
        public ElementPackage elementpackage;
        /**
         * A string at field 5 (tag 42), written only when non-empty.
         */
        public String androidPatchBaseVersion;

        public ExceptionEvent() {
            clear();
        }

        public ExceptionEvent clear() {
            type = 0;
            message = "";
            flag = "";
            elementpackage = null;
            androidPatchBaseVersion = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 5 in order, with the nested element package between flag and
         * androidPatchBaseVersion.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            if (this.message != null && !this.message.equals("")) {
                output.writeString(2, this.message);
            }
            if (this.flag != null && !this.flag.equals("")) {
                output.writeString(3, this.flag);
            }
            if (this.elementpackage != null) {
                output.writeMessage(4, this.elementpackage);
            }
            if (this.androidPatchBaseVersion != null && !this.androidPatchBaseVersion.equals("")) {
                output.writeString(5, this.androidPatchBaseVersion);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (this.message != null && !this.message.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.message);
            }
            if (this.flag != null && !this.flag.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.flag);
            }
            if (this.elementpackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.elementpackage);
            }
            if (this.androidPatchBaseVersion != null && !this.androidPatchBaseVersion.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.androidPatchBaseVersion);
            }
            return size;
        }

        /**
         * Field order in the input does not matter; tag 34 creates the element package once, and
         * later occurrences merge into it.
         */
        @Override
        public ExceptionEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.type = input.readInt32();
                        break;
                    case 18:
                        this.message = input.readString();
                        break;
                    case 26:
                        this.flag = input.readString();
                        break;
                    case 34:
                        if (this.elementpackage == null) {
                            this.elementpackage = new ElementPackage();
                        }
                        input.readMessage(this.elementpackage);
                        break;
                    case 42:
                        this.androidPatchBaseVersion = input.readString();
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
     * Two strings, key and value, at fields 1 and 2, and an int biz at field 3; EventPackage
     * carries it as field 9.
     */
    public static final class CustomEvent extends MessageNano {
        public String key;
        public String value;
        public int biz;

        public CustomEvent() {
            clear();
        }

        public CustomEvent clear() {
            key = "";
            value = "";
            biz = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Nothing rejects an empty key: with key "" and value "v", only field 2 is written,
            // and the reader gets key "" back.
            if (this.key != null && !this.key.equals("")) {
                output.writeString(1, this.key);
            }
            if (this.value != null && !this.value.equals("")) {
                output.writeString(2, this.value);
            }
            if (this.biz != 0) {
                output.writeInt32(3, this.biz);
            }
            super.writeTo(output);
        }

        /**
         * Worked example: key "k" and value "v" with biz 0 cost 3 bytes each (tag, length, one
         * character), 6 in all.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.key != null && !this.key.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.key);
            }
            if (this.value != null && !this.value.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.value);
            }
            if (this.biz != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.biz);
            }
            return size;
        }

        /**
         * Tags 10 and 18 read the two strings, and 24 the int.
         */
        @Override
        public CustomEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.key = input.readString();
                        break;
                    case 18:
                        this.value = input.readString();
                        break;
                    case 24:
                        this.biz = input.readInt32();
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
     * Nine optional event fields at numbers 1 to 9, each a length-prefixed sub-message with tag n
     * << 3 | 2, so 10 for showEvent up to 74 for customEvent. Nothing restricts it to one event:
     * every non-null event is written in field order, and each is read back into its own field.
     */
    public static final class EventPackage extends MessageNano {
        public ShowEvent showEvent;
        public ClickEvent clickEvent;
        public TaskEvent taskEvent;
        public ShareEvent shareEvent;
        public SearchEvent searchEvent;
        public LaunchEvent launchEvent;
        public LoginEvent loginEvent;
        public ExceptionEvent exceptionEvent;
        public CustomEvent customEvent;

        public EventPackage() {
            clear();
        }

        /**
         * With all nine set to null, the package serializes to zero bytes.
         */
        public EventPackage clear() {
            showEvent = null;
            clickEvent = null;
            taskEvent = null;
            shareEvent = null;
            searchEvent = null;
            launchEvent = null;
            loginEvent = null;
            exceptionEvent = null;
            customEvent = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each event goes through writeMessage, so its length prefix comes from the size
            // cached when the package was sized; events and their nested packages must not change
            // between sizing and writing.
            if (this.showEvent != null) {
                output.writeMessage(1, this.showEvent);
            }
            if (this.clickEvent != null) {
                output.writeMessage(2, this.clickEvent);
            }
            if (this.taskEvent != null) {
                output.writeMessage(3, this.taskEvent);
            }
            if (this.shareEvent != null) {
                output.writeMessage(4, this.shareEvent);
            }
            if (this.searchEvent != null) {
                output.writeMessage(5, this.searchEvent);
            }
            if (this.launchEvent != null) {
                output.writeMessage(6, this.launchEvent);
            }
            if (this.loginEvent != null) {
                output.writeMessage(7, this.loginEvent);
            }
            if (this.exceptionEvent != null) {
                output.writeMessage(8, this.exceptionEvent);
            }
            if (this.customEvent != null) {
                output.writeMessage(9, this.customEvent);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Worked example: a package holding only a 4-byte LoginEvent costs 1 tag byte, 1
            // length byte and 4 bytes, 6 in all; an event larger than 127 bytes needs a longer
            // length prefix.
            int size = super.computeSerializedSize();
            if (this.showEvent != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.showEvent);
            }
            if (this.clickEvent != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.clickEvent);
            }
            if (this.taskEvent != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.taskEvent);
            }
            if (this.shareEvent != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.shareEvent);
            }
            if (this.searchEvent != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.searchEvent);
            }
            if (this.launchEvent != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, this.launchEvent);
            }
            if (this.loginEvent != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(7, this.loginEvent);
            }
            if (this.exceptionEvent != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8, this.exceptionEvent);
            }
            if (this.customEvent != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(9, this.customEvent);
            }
            return size;
        }

        @Override
        public EventPackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Each tag creates its event on first sight and merges later occurrences into it, so
            // two ShowEvent entries in one input become a single ShowEvent whose later fields win.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        if (this.showEvent == null) {
                            this.showEvent = new ShowEvent();
                        }
                        // readMessage confines the event's parser to its length prefix; a length
                        // running past the end of the input throws IOException, leaving events
                        // read before it in place.
                        input.readMessage(this.showEvent);
                        break;
                    case 18:
                        if (this.clickEvent == null) {
                            this.clickEvent = new ClickEvent();
                        }
                        input.readMessage(this.clickEvent);
                        break;
                    case 26:
                        if (this.taskEvent == null) {
                            this.taskEvent = new TaskEvent();
                        }
                        input.readMessage(this.taskEvent);
                        break;
                    case 34:
                        if (this.shareEvent == null) {
                            this.shareEvent = new ShareEvent();
                        }
                        input.readMessage(this.shareEvent);
                        break;
                    case 42:
                        if (this.searchEvent == null) {
                            this.searchEvent = new SearchEvent();
                        }
                        input.readMessage(this.searchEvent);
                        break;
                    case 50:
                        if (this.launchEvent == null) {
                            this.launchEvent = new LaunchEvent();
                        }
                        input.readMessage(this.launchEvent);
                        break;
                    case 58:
                        if (this.loginEvent == null) {
                            this.loginEvent = new LoginEvent();
                        }
                        input.readMessage(this.loginEvent);
                        break;
                    case 66:
                        if (this.exceptionEvent == null) {
                            this.exceptionEvent = new ExceptionEvent();
                        }
                        input.readMessage(this.exceptionEvent);
                        break;
                    case 74:
                        if (this.customEvent == null) {
                            this.customEvent = new CustomEvent();
                        }
                        input.readMessage(this.customEvent);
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
}
