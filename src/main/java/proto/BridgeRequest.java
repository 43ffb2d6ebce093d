/*
 * Encodes and decodes one nano protobuf message. It holds 49 scalar fields, numbered 1 to 49 in
 * declaration order, plus a string-to-string map as field 50. The constructor runs clear, which
 * sets every field to its default, so the string fields start non-null. computeSerializedSize and
 * writeTo walk the fields in the same order under the same default checks, and mergeFrom reads
 * tags back into those fields. A field holding its default is neither counted nor written, so it
 * reads back as that default.
 */
package proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Map;

/**
 * The server key of a push: its tracking fields, flattened into the mServerKey JSON by
 * PushMessageDataBuilder. extras carries further keys under their own names.
 */
public final class BridgeRequest extends MessageNano {
  public String trTp;

  public String trCid;

  public String trSm;

  public String trSr;

  public String trCt;

  public String trSt;

  public String business;

  public String messageType;

  public String messageSubType;

  public String messageId;

  public String type;

  public boolean sentByInfraPush;

  public long time;

  public String textId;

  public boolean headUp;

  public String body;

  public String image;

  public int badge;

  public String photoId;

  public String deeplink;

  public String region;

  public long ttl;

  public int showType;

  public String button;

  public boolean notification;

  public boolean skipFrequencyControl;

  public String llsid;

  public String expTag;

  public String messageTag;

  public String channel;

  public String provider;

  public String textFirstCategory;

  public String textSecondCategory;

  public String textThirdCategory;

  public String notifyMainChannel;

  public String notifySubChannel;

  public String liveTag;

  public String callSource;

  public String bizTag;

  public boolean popupMainProcessAlive;

  public int times;

  public String businessId;

  public String itemId;

  public String triggerUserId;

  public String authorId;

  public String pushTag;

  public String photoFirstTag;

  public String photoSecondTag;

  public String activeDegree;

  /**
   * Field 50; null means no entries and nothing is written. mergeFrom creates the map on the first
   * entry it reads, and the size and write steps send each entry as a nested pair of string key
   * and string value.
   */
  public Map<String, String> extras;

  /**
   * Runs clear so every string starts as the empty string rather than null; the size and write
   * steps call equals on each string and would throw NullPointerException on a null one.
   */
  public BridgeRequest() {
    clear();
  }

  /**
   * Resets this object in place for reuse and returns it for chaining; extras goes back to null,
   * not to an empty map.
   */
  public BridgeRequest clear() {
    trTp = "";
    trCid = "";
    trSm = "";
    trSr = "";
    trCt = "";
    trSt = "";
    business = "";
    messageType = "";
    messageSubType = "";
    messageId = "";
    type = "";
    sentByInfraPush = false;
    time = 0L;
    textId = "";
    headUp = false;
    body = "";
    image = "";
    badge = 0;
    photoId = "";
    deeplink = "";
    region = "";
    ttl = 0L;
    showType = 0;
    button = "";
    notification = false;
    skipFrequencyControl = false;
    llsid = "";
    expTag = "";
    messageTag = "";
    channel = "";
    provider = "";
    textFirstCategory = "";
    textSecondCategory = "";
    textThirdCategory = "";
    notifyMainChannel = "";
    notifySubChannel = "";
    liveTag = "";
    callSource = "";
    bizTag = "";
    popupMainProcessAlive = false;
    times = 0;
    businessId = "";
    itemId = "";
    triggerUserId = "";
    authorId = "";
    pushTag = "";
    photoFirstTag = "";
    photoSecondTag = "";
    activeDegree = "";
    extras = null;
    // -1 tells MessageNano that the stored size is stale, so getSerializedSize computes it again
    // after a reset.
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    // Starts from the base class size and adds each non-default field. The conditions must match
    // writeTo field for field, because MessageNano.toByteArray sizes its array from this sum
    // before writeTo fills it.
    int size = super.computeSerializedSize();
    if (!trTp.equals("")) {
      // A string costs tag, length prefix and UTF-8 bytes: trTp "ab" costs 1 + 1 + 2 = 4 bytes.
      size += CodedOutputByteBufferNano.computeStringSize(1, trTp);
    }
    if (!trCid.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(2, trCid);
    }
    if (!trSm.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(3, trSm);
    }
    if (!trSr.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(4, trSr);
    }
    if (!trCt.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(5, trCt);
    }
    if (!trSt.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(6, trSt);
    }
    if (!business.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(7, business);
    }
    if (!messageType.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(8, messageType);
    }
    if (!messageSubType.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(9, messageSubType);
    }
    if (!messageId.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(10, messageId);
    }
    if (!type.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(11, type);
    }
    // Booleans count only when true, as a one-byte tag plus a one-byte value, 2 in all.
    if (sentByInfraPush) {
      size += CodedOutputByteBufferNano.computeBoolSize(12, sentByInfraPush);
    }
    if (time != 0L) {
      // int64 is a plain varint, so time 300 takes 1 tag byte plus 2 value bytes, while any
      // negative value takes 10.
      size += CodedOutputByteBufferNano.computeInt64Size(13, time);
    }
    if (!textId.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(14, textId);
    }
    if (headUp) {
      size += CodedOutputByteBufferNano.computeBoolSize(15, headUp);
    }
    if (!body.equals("")) {
      // From field 16 on the tag itself needs two bytes: (16 << 3) | 2 = 130, above the one-byte
      // varint limit of 127.
      size += CodedOutputByteBufferNano.computeStringSize(16, body);
    }
    if (!image.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(17, image);
    }
    if (badge != 0) {
      // int32 also uses a varint, and a negative badge is sign-extended to 10 value bytes.
      size += CodedOutputByteBufferNano.computeInt32Size(18, badge);
    }
    if (!photoId.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(19, photoId);
    }
    if (!deeplink.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(20, deeplink);
    }
    if (!region.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(21, region);
    }
    if (ttl != 0L) {
      // ttl is counted under the same non-zero int64 rule as time.
      size += CodedOutputByteBufferNano.computeInt64Size(22, ttl);
    }
    // showType 0 is the default and is not sent, so a receiver cannot tell an explicit 0 from a
    // missing field.
    if (showType != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(23, showType);
    }
    if (!button.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(24, button);
    }
    if (notification) {
      size += CodedOutputByteBufferNano.computeBoolSize(25, notification);
    }
    if (skipFrequencyControl) {
      size += CodedOutputByteBufferNano.computeBoolSize(26, skipFrequencyControl);
    }
    if (!llsid.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(27, llsid);
    }
    if (!expTag.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(28, expTag);
    }
    if (!messageTag.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(29, messageTag);
    }
    if (!channel.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(30, channel);
    }
    if (!provider.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(31, provider);
    }
    if (!textFirstCategory.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(32, textFirstCategory);
    }
    if (!textSecondCategory.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(33, textSecondCategory);
    }
    if (!textThirdCategory.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(34, textThirdCategory);
    }
    if (!notifyMainChannel.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(35, notifyMainChannel);
    }
    if (!notifySubChannel.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(36, notifySubChannel);
    }
    if (!liveTag.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(37, liveTag);
    }
    if (!callSource.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(38, callSource);
    }
    if (!bizTag.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(39, bizTag);
    }
    if (popupMainProcessAlive) {
      // Same true-only rule; field 40 has a two-byte tag, so this adds 3 bytes.
      size += CodedOutputByteBufferNano.computeBoolSize(40, popupMainProcessAlive);
    }
    if (times != 0) {
      // times follows the int32 rule; its two-byte tag makes times 5 cost 3 bytes.
      size += CodedOutputByteBufferNano.computeInt32Size(41, times);
    }
    if (!businessId.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(42, businessId);
    }
    if (!itemId.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(43, itemId);
    }
    if (!triggerUserId.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(44, triggerUserId);
    }
    if (!authorId.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(45, authorId);
    }
    if (!pushTag.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(46, pushTag);
    }
    if (!photoFirstTag.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(47, photoFirstTag);
    }
    if (!photoSecondTag.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(48, photoSecondTag);
    }
    if (!activeDegree.equals("")) {
      // activeDegree, field 49, is the last scalar; its tag (49 << 3) | 2 = 394 still fits in two
      // varint bytes.
      size += CodedOutputByteBufferNano.computeStringSize(49, activeDegree);
    }
    if (extras != null) {
      // Each entry is sized as a length-delimited record tagged 50, holding key field 1 and value
      // field 2.
      size += InternalNano.computeMapFieldSize(extras, 50, InternalNano.TYPE_STRING, InternalNano.TYPE_STRING);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    // Writes in ascending field number, skipping exactly the defaults that computeSerializedSize
    // skipped. Changing one condition without the other leaves the sized array and the written
    // bytes out of step.
    if (!trTp.equals("")) {
      output.writeString(1, trTp);
    }
    if (!trCid.equals("")) {
      output.writeString(2, trCid);
    }
    if (!trSm.equals("")) {
      output.writeString(3, trSm);
    }
    if (!trSr.equals("")) {
      output.writeString(4, trSr);
    }
    if (!trCt.equals("")) {
      output.writeString(5, trCt);
    }
    if (!trSt.equals("")) {
      output.writeString(6, trSt);
    }
    if (!business.equals("")) {
      output.writeString(7, business);
    }
    if (!messageType.equals("")) {
      output.writeString(8, messageType);
    }
    if (!messageSubType.equals("")) {
      output.writeString(9, messageSubType);
    }
    if (!messageId.equals("")) {
      output.writeString(10, messageId);
    }
    if (!type.equals("")) {
      output.writeString(11, type);
    }
    if (sentByInfraPush) {
      // writeBool is reached only with true, so a false flag is absent and decodes as false.
      output.writeBool(12, sentByInfraPush);
    }
    if (time != 0L) {
      output.writeInt64(13, time);
    }
    if (!textId.equals("")) {
      output.writeString(14, textId);
    }
    if (headUp) {
      output.writeBool(15, headUp);
    }
    if (!body.equals("")) {
      output.writeString(16, body);
    }
    if (!image.equals("")) {
      output.writeString(17, image);
    }
    if (badge != 0) {
      // Negative int32 values are written sign-extended, matching the 10 bytes counted for them.
      output.writeInt32(18, badge);
    }
    if (!photoId.equals("")) {
      output.writeString(19, photoId);
    }
    if (!deeplink.equals("")) {
      output.writeString(20, deeplink);
    }
    if (!region.equals("")) {
      output.writeString(21, region);
    }
    if (ttl != 0L) {
      output.writeInt64(22, ttl);
    }
    if (showType != 0) {
      output.writeInt32(23, showType);
    }
    if (!button.equals("")) {
      output.writeString(24, button);
    }
    if (notification) {
      output.writeBool(25, notification);
    }
    if (skipFrequencyControl) {
      output.writeBool(26, skipFrequencyControl);
    }
    if (!llsid.equals("")) {
      output.writeString(27, llsid);
    }
    if (!expTag.equals("")) {
      output.writeString(28, expTag);
    }
    if (!messageTag.equals("")) {
      output.writeString(29, messageTag);
    }
    if (!channel.equals("")) {
      output.writeString(30, channel);
    }
    if (!provider.equals("")) {
      output.writeString(31, provider);
    }
    if (!textFirstCategory.equals("")) {
      output.writeString(32, textFirstCategory);
    }
    if (!textSecondCategory.equals("")) {
      output.writeString(33, textSecondCategory);
    }
    if (!textThirdCategory.equals("")) {
      output.writeString(34, textThirdCategory);
    }
    if (!notifyMainChannel.equals("")) {
      output.writeString(35, notifyMainChannel);
    }
    if (!notifySubChannel.equals("")) {
      output.writeString(36, notifySubChannel);
    }
    if (!liveTag.equals("")) {
      output.writeString(37, liveTag);
    }
    if (!callSource.equals("")) {
      output.writeString(38, callSource);
    }
    if (!bizTag.equals("")) {
      output.writeString(39, bizTag);
    }
    if (popupMainProcessAlive) {
      output.writeBool(40, popupMainProcessAlive);
    }
    if (times != 0) {
      // times is written only when non-zero, matching field 41 in the size step.
      output.writeInt32(41, times);
    }
    if (!businessId.equals("")) {
      output.writeString(42, businessId);
    }
    if (!itemId.equals("")) {
      output.writeString(43, itemId);
    }
    if (!triggerUserId.equals("")) {
      output.writeString(44, triggerUserId);
    }
    if (!authorId.equals("")) {
      output.writeString(45, authorId);
    }
    if (!pushTag.equals("")) {
      output.writeString(46, pushTag);
    }
    if (!photoFirstTag.equals("")) {
      output.writeString(47, photoFirstTag);
    }
    if (!photoSecondTag.equals("")) {
      output.writeString(48, photoSecondTag);
    }
    if (!activeDegree.equals("")) {
      // Field 49 is the last scalar written; the map follows so the bytes stay in field-number
      // order.
      output.writeString(49, activeDegree);
    }
    if (extras != null) {
      // Writes each map entry as its own field-50 record; an empty non-null map writes nothing.
      InternalNano.serializeMapField(output, extras, 50, InternalNano.TYPE_STRING, InternalNano.TYPE_STRING);
    }
    super.writeTo(output);
  }

  @Override
  public BridgeRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
    // Reads tags until readTag returns 0 at the end of input. Fields found overwrite the current
    // values and absent ones keep theirs, so merging into a used object mixes old and new data
    // unless clear runs first.
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        // Each case is (field number << 3) | wire type: 10 is field 1 with wire type 2, a
        // length-delimited string.
        case 10:
          trTp = input.readString();
          break;
        case 18:
          trCid = input.readString();
          break;
        case 26:
          trSm = input.readString();
          break;
        case 34:
          trSr = input.readString();
          break;
        case 42:
          trCt = input.readString();
          break;
        case 50:
          trSt = input.readString();
          break;
        case 58:
          business = input.readString();
          break;
        case 66:
          messageType = input.readString();
          break;
        case 74:
          messageSubType = input.readString();
          break;
        case 82:
          messageId = input.readString();
          break;
        case 90:
          type = input.readString();
          break;
        // 96 is field 12 with wire type 0, a varint boolean.
        case 96:
          sentByInfraPush = input.readBool();
          break;
        case 104:
          time = input.readInt64();
          break;
        case 114:
          textId = input.readString();
          break;
        case 120:
          headUp = input.readBool();
          break;
        // 130 is field 16, the first with a two-byte tag.
        case 130:
          body = input.readString();
          break;
        case 138:
          image = input.readString();
          break;
        case 144:
          // 144 is field 18 with wire type 0; readInt32 turns a sign-extended negative badge back
          // into a negative int.
          badge = input.readInt32();
          break;
        case 154:
          photoId = input.readString();
          break;
        case 162:
          deeplink = input.readString();
          break;
        case 170:
          region = input.readString();
          break;
        // 176 is field 22 with wire type 0, read as int64.
        case 176:
          ttl = input.readInt64();
          break;
        case 184:
          showType = input.readInt32();
          break;
        case 194:
          button = input.readString();
          break;
        case 200:
          notification = input.readBool();
          break;
        case 208:
          skipFrequencyControl = input.readBool();
          break;
        // 218 is field 27, a length-delimited string.
        case 218:
          llsid = input.readString();
          break;
        case 226:
          expTag = input.readString();
          break;
        case 234:
          messageTag = input.readString();
          break;
        case 242:
          channel = input.readString();
          break;
        case 250:
          provider = input.readString();
          break;
        case 258:
          textFirstCategory = input.readString();
          break;
        case 266:
          textSecondCategory = input.readString();
          break;
        case 274:
          textThirdCategory = input.readString();
          break;
        case 282:
          notifyMainChannel = input.readString();
          break;
        case 290:
          notifySubChannel = input.readString();
          break;
        case 298:
          liveTag = input.readString();
          break;
        case 306:
          callSource = input.readString();
          break;
        case 314:
          bizTag = input.readString();
          break;
        // 320 is field 40 read as a varint boolean. The same number in PbMessage belongs to an
        // int32 field, since each message has its own numbering.
        case 320:
          popupMainProcessAlive = input.readBool();
          break;
        case 328:
          // 328 is field 41, read as int32.
          times = input.readInt32();
          break;
        case 338:
          businessId = input.readString();
          break;
        case 346:
          itemId = input.readString();
          break;
        case 354:
          triggerUserId = input.readString();
          break;
        case 362:
          authorId = input.readString();
          break;
        case 370:
          pushTag = input.readString();
          break;
        case 378:
          photoFirstTag = input.readString();
          break;
        case 386:
          photoSecondTag = input.readString();
          break;
        case 394:
          // 394 is field 49, the last scalar string.
          activeDegree = input.readString();
          break;
        // 402 is field 50 with wire type 2. Each occurrence is one map entry, whose key has tag 10
        // and value tag 18 inside the entry; it is merged into extras, and the map is created when
        // it is null.
        case 402:
          extras = InternalNano.mergeMapEntry(input, extras, MapFactories.getMapFactory(), InternalNano.TYPE_STRING, InternalNano.TYPE_STRING, null, 10, 18);
          break;
        // Unknown tags are skipped and their data dropped; parseUnknownField returns false on an
        // end-group tag, which ends the read.
        default:
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            // Returning here leaves the fields read so far in place.
            return this;
          }
          break;
      }
    }
  }
}
