/*
 * Encodes and decodes one nano protobuf message of 43 fields numbered in declaration order. They
 * are strings, int32, int64, booleans and three doubles, plus a nested BridgeRequest as field 23
 * and a repeated string list as field 24. The constructor runs clear, which sets the defaults.
 * computeSerializedSize and writeTo skip the same default values in the same order, and mergeFrom
 * maps each wire tag back to its field. parseFrom builds a fresh message from a byte array and
 * reports unreadable input as IllegalArgumentException.
 */
package proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The push payload carried base64-encoded in the "pb" extra of a push intent (content_type "1").
 * Field numbers follow the declaration order; PushMessageDataBuilder copies it into PushMessageData.
 */
public final class PbMessage extends MessageNano {
  public String id;

  public String title;

  public String body;

  public String bigPicture;

  public String uri;

  public String sound;

  public String smallPicture;

  public String defaultPicture;

  public String groupKey;

  public String maximumDailyDisplay;

  public String intervalTimeAbbreviation;

  public int badgeCount;

  public long createTime;

  public int headsUp;

  public int priority;

  public int showType;

  public int style;

  public long offlineExpireMillis;

  public boolean skipFrequencyControl;

  public int messageBadge;

  public String button;

  public String pushPhotoStr;

  /**
   * Field 23; null means absent. mergeFrom creates it on the first occurrence and merges any later
   * one into the same object.
   */
  public BridgeRequest serverKey;

  /**
   * Field 24; clear sets it to an empty array, and each element is written under its own tag, so
   * an empty element is still sent.
   */
  public String[] smallPictureList;

  public int inappPushStyle;

  public boolean inappPushDowngrade;

  public String inappBiz;

  public String tag;

  public String styleButton;

  public String msgImg;

  /**
   * One of three doubles; these are tested by bit pattern, so -0.0 counts as set while 0.0 does
   * not.
   */
  public double recoPctr;

  public int isPullMainProcess;

  public int shouldPreload;

  public int isHighPriceDevice;

  public double pushPreloadDuration;

  public int landingPageReturnTo;

  public double progressBar;

  public int sensitivePushStyle;

  public int headsUpDismissSec;

  public int fullIntentDismissSec;

  public int headsUpDismissType;

  public int fullIntentDismissType;

  public int timeSensitiveShowType;

  /**
   * clear gives every string the empty string and the list an empty array, which the size and
   * write loops rely on to avoid null dereferences.
   */
  public PbMessage() {
    clear();
  }

  public PbMessage clear() {
    id = "";
    title = "";
    body = "";
    bigPicture = "";
    uri = "";
    sound = "";
    smallPicture = "";
    defaultPicture = "";
    groupKey = "";
    maximumDailyDisplay = "";
    intervalTimeAbbreviation = "";
    badgeCount = 0;
    createTime = 0L;
    headsUp = 0;
    priority = 0;
    showType = 0;
    style = 0;
    offlineExpireMillis = 0L;
    skipFrequencyControl = false;
    messageBadge = 0;
    button = "";
    pushPhotoStr = "";
    // Drops any previous nested message rather than clearing it in place.
    serverKey = null;
    // A shared empty array; mergeFrom replaces it with a new array rather than writing into it.
    smallPictureList = WireFormatNano.EMPTY_STRING_ARRAY;
    inappPushStyle = 0;
    inappPushDowngrade = false;
    inappBiz = "";
    tag = "";
    styleButton = "";
    msgImg = "";
    recoPctr = 0D;
    isPullMainProcess = 0;
    shouldPreload = 0;
    isHighPriceDevice = 0;
    pushPreloadDuration = 0D;
    landingPageReturnTo = 0;
    progressBar = 0D;
    sensitivePushStyle = 0;
    headsUpDismissSec = 0;
    fullIntentDismissSec = 0;
    headsUpDismissType = 0;
    fullIntentDismissType = 0;
    timeSensitiveShowType = 0;
    // -1 marks the cached size as stale so MessageNano recomputes it.
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    // Sums the non-default fields under the conditions writeTo uses; MessageNano.toByteArray sizes
    // its array from this value before writing.
    int size = super.computeSerializedSize();
    if (!id.equals("")) {
      // A string field costs tag, length prefix and UTF-8 bytes: id "x1" takes 1 + 1 + 2 = 4.
      size += CodedOutputByteBufferNano.computeStringSize(1, id);
    }
    if (!title.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(2, title);
    }
    if (!body.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(3, body);
    }
    if (!bigPicture.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(4, bigPicture);
    }
    if (!uri.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(5, uri);
    }
    if (!sound.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(6, sound);
    }
    if (!smallPicture.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(7, smallPicture);
    }
    if (!defaultPicture.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(8, defaultPicture);
    }
    if (!groupKey.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(9, groupKey);
    }
    if (!maximumDailyDisplay.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(10, maximumDailyDisplay);
    }
    if (!intervalTimeAbbreviation.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(11, intervalTimeAbbreviation);
    }
    if (badgeCount != 0) {
      // int32 varint: badgeCount 3 costs 1 tag byte plus 1 value byte, and a negative value costs
      // 10 value bytes.
      size += CodedOutputByteBufferNano.computeInt32Size(12, badgeCount);
    }
    if (createTime != 0L) {
      size += CodedOutputByteBufferNano.computeInt64Size(13, createTime);
    }
    if (headsUp != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(14, headsUp);
    }
    if (priority != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(15, priority);
    }
    if (showType != 0) {
      // Field 16 and above need a two-byte tag: (16 << 3) | 0 = 128.
      size += CodedOutputByteBufferNano.computeInt32Size(16, showType);
    }
    if (style != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(17, style);
    }
    if (offlineExpireMillis != 0L) {
      size += CodedOutputByteBufferNano.computeInt64Size(18, offlineExpireMillis);
    }
    if (skipFrequencyControl) {
      // Counted only when true: a one-byte tag and one value byte, 2 bytes.
      size += CodedOutputByteBufferNano.computeBoolSize(19, skipFrequencyControl);
    }
    if (messageBadge != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(20, messageBadge);
    }
    if (!button.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(21, button);
    }
    if (!pushPhotoStr.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(22, pushPhotoStr);
    }
    if (serverKey != null) {
      // Counts tag, length prefix and the nested message's own serialized size, even when every
      // field of serverKey is default.
      size += CodedOutputByteBufferNano.computeMessageSize(23, serverKey);
    }
    // No default check here: elements "a" and "bc" add (2 + 1 + 1) + (2 + 1 + 2) = 9 bytes, since
    // field 24 has a two-byte tag, and an empty element still adds 3.
    for (String element : smallPictureList) {
      size += CodedOutputByteBufferNano.computeStringSize(24, element);
    }
    if (inappPushStyle != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(25, inappPushStyle);
    }
    if (inappPushDowngrade) {
      size += CodedOutputByteBufferNano.computeBoolSize(26, inappPushDowngrade);
    }
    if (!inappBiz.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(27, inappBiz);
    }
    if (!tag.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(28, tag);
    }
    if (!styleButton.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(29, styleButton);
    }
    if (!msgImg.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(30, msgImg);
    }
    if (Double.doubleToLongBits(recoPctr) != Double.doubleToLongBits(0D)) {
      // A double is a fixed 8 bytes after its 2-byte tag, 10 in all; comparing bits makes -0.0
      // count as set, and any NaN as well.
      size += CodedOutputByteBufferNano.computeDoubleSize(31, recoPctr);
    }
    if (isPullMainProcess != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(32, isPullMainProcess);
    }
    if (shouldPreload != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(33, shouldPreload);
    }
    if (isHighPriceDevice != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(34, isHighPriceDevice);
    }
    if (Double.doubleToLongBits(pushPreloadDuration) != Double.doubleToLongBits(0D)) {
      size += CodedOutputByteBufferNano.computeDoubleSize(35, pushPreloadDuration);
    }
    if (landingPageReturnTo != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(36, landingPageReturnTo);
    }
    if (Double.doubleToLongBits(progressBar) != Double.doubleToLongBits(0D)) {
      size += CodedOutputByteBufferNano.computeDoubleSize(37, progressBar);
    }
    if (sensitivePushStyle != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(38, sensitivePushStyle);
    }
    if (headsUpDismissSec != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(39, headsUpDismissSec);
    }
    if (fullIntentDismissSec != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(40, fullIntentDismissSec);
    }
    if (headsUpDismissType != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(41, headsUpDismissType);
    }
    if (fullIntentDismissType != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(42, fullIntentDismissType);
    }
    if (timeSensitiveShowType != 0) {
      // timeSensitiveShowType, field 43, is the highest number this message knows.
      size += CodedOutputByteBufferNano.computeInt32Size(43, timeSensitiveShowType);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    // Writes fields in ascending number under the same checks as computeSerializedSize; the two
    // must change together.
    if (!id.equals("")) {
      output.writeString(1, id);
    }
    if (!title.equals("")) {
      output.writeString(2, title);
    }
    if (!body.equals("")) {
      output.writeString(3, body);
    }
    if (!bigPicture.equals("")) {
      output.writeString(4, bigPicture);
    }
    if (!uri.equals("")) {
      output.writeString(5, uri);
    }
    if (!sound.equals("")) {
      output.writeString(6, sound);
    }
    if (!smallPicture.equals("")) {
      output.writeString(7, smallPicture);
    }
    if (!defaultPicture.equals("")) {
      output.writeString(8, defaultPicture);
    }
    if (!groupKey.equals("")) {
      output.writeString(9, groupKey);
    }
    if (!maximumDailyDisplay.equals("")) {
      output.writeString(10, maximumDailyDisplay);
    }
    if (!intervalTimeAbbreviation.equals("")) {
      output.writeString(11, intervalTimeAbbreviation);
    }
    if (badgeCount != 0) {
      output.writeInt32(12, badgeCount);
    }
    if (createTime != 0L) {
      output.writeInt64(13, createTime);
    }
    if (headsUp != 0) {
      output.writeInt32(14, headsUp);
    }
    if (priority != 0) {
      output.writeInt32(15, priority);
    }
    if (showType != 0) {
      output.writeInt32(16, showType);
    }
    if (style != 0) {
      output.writeInt32(17, style);
    }
    if (offlineExpireMillis != 0L) {
      output.writeInt64(18, offlineExpireMillis);
    }
    if (skipFrequencyControl) {
      output.writeBool(19, skipFrequencyControl);
    }
    if (messageBadge != 0) {
      output.writeInt32(20, messageBadge);
    }
    if (!button.equals("")) {
      output.writeString(21, button);
    }
    if (!pushPhotoStr.equals("")) {
      output.writeString(22, pushPhotoStr);
    }
    if (serverKey != null) {
      // writeMessage writes the tag, the nested length and then serverKey's fields.
      output.writeMessage(23, serverKey);
    }
    for (String element : smallPictureList) {
      // Each element gets its own field-24 tag; strings have no packed form.
      output.writeString(24, element);
    }
    if (inappPushStyle != 0) {
      output.writeInt32(25, inappPushStyle);
    }
    if (inappPushDowngrade) {
      output.writeBool(26, inappPushDowngrade);
    }
    if (!inappBiz.equals("")) {
      output.writeString(27, inappBiz);
    }
    if (!tag.equals("")) {
      output.writeString(28, tag);
    }
    if (!styleButton.equals("")) {
      output.writeString(29, styleButton);
    }
    if (!msgImg.equals("")) {
      output.writeString(30, msgImg);
    }
    if (Double.doubleToLongBits(recoPctr) != Double.doubleToLongBits(0D)) {
      // writeDouble emits the 8 little-endian bytes of the IEEE 754 value.
      output.writeDouble(31, recoPctr);
    }
    if (isPullMainProcess != 0) {
      output.writeInt32(32, isPullMainProcess);
    }
    if (shouldPreload != 0) {
      output.writeInt32(33, shouldPreload);
    }
    if (isHighPriceDevice != 0) {
      output.writeInt32(34, isHighPriceDevice);
    }
    if (Double.doubleToLongBits(pushPreloadDuration) != Double.doubleToLongBits(0D)) {
      output.writeDouble(35, pushPreloadDuration);
    }
    if (landingPageReturnTo != 0) {
      output.writeInt32(36, landingPageReturnTo);
    }
    if (Double.doubleToLongBits(progressBar) != Double.doubleToLongBits(0D)) {
      output.writeDouble(37, progressBar);
    }
    if (sensitivePushStyle != 0) {
      output.writeInt32(38, sensitivePushStyle);
    }
    if (headsUpDismissSec != 0) {
      output.writeInt32(39, headsUpDismissSec);
    }
    if (fullIntentDismissSec != 0) {
      output.writeInt32(40, fullIntentDismissSec);
    }
    if (headsUpDismissType != 0) {
      output.writeInt32(41, headsUpDismissType);
    }
    if (fullIntentDismissType != 0) {
      output.writeInt32(42, fullIntentDismissType);
    }
    if (timeSensitiveShowType != 0) {
      output.writeInt32(43, timeSensitiveShowType);
    }
    super.writeTo(output);
  }

  @Override
  public PbMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
    // Loops until readTag returns 0 at the end of input. Present fields overwrite current values,
    // the list grows and serverKey merges, so reading into a used object mixes old and new data
    // unless clear runs first.
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        // Each case is (field number << 3) | wire type: 10 is field 1 with wire type 2, a
        // length-delimited string.
        case 10:
          id = input.readString();
          break;
        case 18:
          title = input.readString();
          break;
        case 26:
          body = input.readString();
          break;
        case 34:
          bigPicture = input.readString();
          break;
        case 42:
          uri = input.readString();
          break;
        case 50:
          sound = input.readString();
          break;
        case 58:
          smallPicture = input.readString();
          break;
        case 66:
          defaultPicture = input.readString();
          break;
        case 74:
          groupKey = input.readString();
          break;
        case 82:
          maximumDailyDisplay = input.readString();
          break;
        case 90:
          intervalTimeAbbreviation = input.readString();
          break;
        case 96:
          badgeCount = input.readInt32();
          break;
        case 104:
          createTime = input.readInt64();
          break;
        case 112:
          headsUp = input.readInt32();
          break;
        case 120:
          priority = input.readInt32();
          break;
        // 128 is field 16 with wire type 0; from here on tags take two bytes.
        case 128:
          showType = input.readInt32();
          break;
        case 136:
          style = input.readInt32();
          break;
        case 144:
          offlineExpireMillis = input.readInt64();
          break;
        case 152:
          // 152 is field 19 with wire type 0, read as a boolean.
          skipFrequencyControl = input.readBool();
          break;
        case 160:
          messageBadge = input.readInt32();
          break;
        case 170:
          button = input.readString();
          break;
        case 178:
          pushPhotoStr = input.readString();
          break;
        case 186:
          // Reusing an existing serverKey means a second field-23 record merges into the first
          // instead of replacing it.
          if (serverKey == null) {
            serverKey = new BridgeRequest();
          }
          // readMessage reads the length prefix and parses only that many bytes into serverKey.
          input.readMessage(serverKey);
          break;
        case 194:
          {
            // Counts how many field-24 strings follow one another from here, then returns the
            // stream to the first of them, so the new array is sized once.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 194);
            String[] newArray = new String[smallPictureList.length + arrayLength];
            System.arraycopy(smallPictureList, 0, newArray, 0, smallPictureList.length);
            // Example: with one stored element and three arriving, newArray has 4 slots; slots 1
            // and 2 are read here, each followed by readTag to consume the next field-24 tag.
            for (int i = smallPictureList.length; i < newArray.length - 1; i++) {
              newArray[i] = input.readString();
              input.readTag();
            }
            // The last element is read without a following readTag, leaving the next tag for the
            // loop's switch.
            newArray[newArray.length - 1] = input.readString();
            smallPictureList = newArray;
          }
          break;
        case 200:
          inappPushStyle = input.readInt32();
          break;
        case 208:
          inappPushDowngrade = input.readBool();
          break;
        case 218:
          inappBiz = input.readString();
          break;
        case 226:
          // The this qualifier is needed because the local variable tag, holding the wire tag,
          // hides this field.
          this.tag = input.readString();
          break;
        case 234:
          styleButton = input.readString();
          break;
        case 242:
          msgImg = input.readString();
          break;
        // 249 is field 31 with wire type 1, an 8-byte fixed double.
        case 249:
          recoPctr = input.readDouble();
          break;
        case 256:
          isPullMainProcess = input.readInt32();
          break;
        case 264:
          shouldPreload = input.readInt32();
          break;
        case 272:
          isHighPriceDevice = input.readInt32();
          break;
        case 281:
          pushPreloadDuration = input.readDouble();
          break;
        case 288:
          landingPageReturnTo = input.readInt32();
          break;
        // 297 is field 37, another wire-type-1 double.
        case 297:
          progressBar = input.readDouble();
          break;
        case 304:
          sensitivePushStyle = input.readInt32();
          break;
        case 312:
          headsUpDismissSec = input.readInt32();
          break;
        case 320:
          fullIntentDismissSec = input.readInt32();
          break;
        case 328:
          headsUpDismissType = input.readInt32();
          break;
        case 336:
          fullIntentDismissType = input.readInt32();
          break;
        // 344 is field 43, the last known field; higher numbers fall to the default case.
        case 344:
          timeSensitiveShowType = input.readInt32();
          break;
        default:
          // Unknown tags are skipped and their data dropped; parseUnknownField returns false on an
          // end-group tag, which ends the read with the fields already set.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
      }
    }
  }

  /**
   * An unreadable message is rethrown unchecked; FirebasePushParser.getPushMsg turns it into null.
   */
  public static PbMessage parseFrom(byte[] data) {
    try {
      // MessageNano.mergeFrom reads the whole array into the new message and rejects truncated or
      // malformed input with InvalidProtocolBufferNanoException.
      return MessageNano.mergeFrom(new PbMessage(), data);
    } catch (InvalidProtocolBufferNanoException e) {
      // The cause is kept inside the unchecked exception, so callers need no throws clause.
      throw new IllegalArgumentException(e);
    }
  }
}
