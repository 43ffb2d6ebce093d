/*
 * Holds one client event's detail records as nullable nested-message fields and converts them to
 * and from the protobuf wire format. Each field has a fixed field number that
 * computeSerializedSize, writeTo and mergeFrom use alike, and a null field counts as absent: it is
 * neither sized nor written. computeSerializedSize starts from the value of
 * super.computeSerializedSize() and adds each present field. writeTo emits the present fields in
 * ascending field-number order and then calls super.writeTo. mergeFrom reads tags until it sees
 * tag 0 or an unknown field that ng0.f.e rejects, creating each field's object the first time its
 * tag appears; clear, which the constructor also calls, sets every field back to null.
 */
package app.proto.stat;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

/**
 * Instances are mutable and every field is public, so callers fill in whichever detail records
 * they have and leave the rest null. Nothing in this class limits how many fields are set at once,
 * and writeTo emits every non-null one.
 */
public final class ClientEventStat
    extends ng0.d
{

    /**
     * Fields are declared alphabetically, not by field number; the numbers appear only in the
     * serialization methods below. For example, this field is field 31 and is read back under tag
     * 250.
     */
    public AndroidPatchCompositeDetail androidPatchCompositePackage;
    public AndroidPatchLoadDetail androidPatchLoadPackage;
    public AndroidPatchQueryDetail androidPatchQueryPackage;
    public AndroidPatchRollbackDetail androidPatchRollbackPackage;
    /**
     * Field 13, tag 106; httpDnsResolvePackage sits next to it in numbering as field 14, tag 114.
     */
    public BatchHttpDnsResolveDetail batchHttpDnsResolvePackage;
    public ClickEntryDetail clickEntryPackage;
    public DetailActionStat detailActionStatPackage;
    public DeviceDetail deviceDetailPackage;
    public ExchangeDetail exchangeDetailPackage;
    public FetchFeedListDetail fetchFeedListDetailPackage;
    public HttpDnsResolveDetail httpDnsResolvePackage;
    public IapPaymentDetail iapPaymentDetailPackage;
    /**
     * iosPatchEffectPackage, iosPatchInjectPackage and iosPatchRollbackPackage share the
     * IosPatchDetail type but use field numbers 40, 43 and 41. Only the field number on the wire
     * tells which of the three a nested record fills, so swapping those numbers in any one method
     * would move data between them.
     */
    public IosPatchDetail iosPatchEffectPackage;
    public IosPatchDetail iosPatchInjectPackage;
    public IosPatchParseDetail iosPatchParsePackage;
    public IosPatchQueryDetail iosPatchQueryPackage;
    public IosPatchDetail iosPatchRollbackPackage;
    public LiveStreamDetail liveStreamDetailPackage;
    public MomentDetail momentDetailPackage;
    public MultiFrameDetail multiFramePackage;
    public MultiFrameUploadDetail multiFrameUploadPackage;
    public OpenRedPackDetail openRedPackDetailPackage;
    public PipelineKeyDetail pipelineKeyDetailPackage;
    public ProfileActionDetail profileActionDetailPackage;
    public PublishPhotoDetail publishPhotoDetailPackage;
    public QrcodeDetail qrcodeDetailPackage;
    public RequestSegmentInfoDetail requestSegmentInfoDetailPackage;
    public SendGiftDetail sendGiftDetailPackage;
    public SendImageMessageDetail sendImageMessagePackage;
    public SendMessageDetail sendMessageDetailPackage;
    public SendRedPackDetail sendRedPackDetailPackage;
    public ShareDetail shareDetailPackage;
    public ShareFromOtherAppDetail shareFromOtherAppDetailPackage;
    public SwitchPlayUrlDetail switchPlayUrlDetailPackage;
    /**
     * Highest field number in the class, 49, which mergeFrom matches as tag 394.
     */
    public TimeStatDetail timeStatPackage;
    public UploadAtlasDetail uploadAtlasDetailPackage;
    public UploadAtlasElementDetail uploadAtlasElementDetailPackage;
    public UploadDetail uploadDetailPackage;

    /**
     * Calls clear instead of relying on Java's default nulls, so a new instance also starts with
     * cachedSize at -1, the same state a reused instance gets after clear.
     */
    public ClientEventStat()
    {
        clear();
    }

    /**
     * Returns this so a reset can be chained with further calls on the same instance. A caller
     * that reuses one object across decodes needs this reset, because mergeFrom only adds to
     * existing state.
     */
    public ClientEventStat clear()
    {
        // Assignments run in field-number order, 1 through 49, the same order used by
        // computeSerializedSize, writeTo and mergeFrom. A new field therefore has a matching slot
        // in all four lists, and it must be added to each of them.
        sendGiftDetailPackage = null;
        liveStreamDetailPackage = null;
        exchangeDetailPackage = null;
        switchPlayUrlDetailPackage = null;
        shareDetailPackage = null;
        deviceDetailPackage = null;
        qrcodeDetailPackage = null;
        shareFromOtherAppDetailPackage = null;
        uploadDetailPackage = null;
        requestSegmentInfoDetailPackage = null;
        publishPhotoDetailPackage = null;
        batchHttpDnsResolvePackage = null;
        httpDnsResolvePackage = null;
        fetchFeedListDetailPackage = null;
        uploadAtlasDetailPackage = null;
        uploadAtlasElementDetailPackage = null;
        iapPaymentDetailPackage = null;
        sendRedPackDetailPackage = null;
        openRedPackDetailPackage = null;
        profileActionDetailPackage = null;
        sendImageMessagePackage = null;
        sendMessageDetailPackage = null;
        androidPatchQueryPackage = null;
        androidPatchCompositePackage = null;
        androidPatchLoadPackage = null;
        androidPatchRollbackPackage = null;
        detailActionStatPackage = null;
        iosPatchQueryPackage = null;
        iosPatchParsePackage = null;
        iosPatchEffectPackage = null;
        iosPatchRollbackPackage = null;
        clickEntryPackage = null;
        iosPatchInjectPackage = null;
        pipelineKeyDetailPackage = null;
        momentDetailPackage = null;
        multiFramePackage = null;
        multiFrameUploadPackage = null;
        timeStatPackage = null;
        // cachedSize is not declared in this class and comes from ng0.d. It is reset here together
        // with the fields.
        cachedSize = -1;
        return this;
    }

    /**
     * The result is the starting value from super.computeSerializedSize() plus one
     * CodedOutputByteBufferNano.r term per non-null field. For example, with only
     * sendGiftDetailPackage and timeStatPackage set, the result is that starting value plus r(1,
     * sendGiftDetailPackage) plus r(49, timeStatPackage), and the other 36 branches add nothing.
     */
    @Override
    public int computeSerializedSize()
    {
        int size = super.computeSerializedSize();
        // Each branch here must keep the same null check and field number as the matching
        // output.n0 call in writeTo. If a field were sized under one number and written under
        // another, or sized but not written, the two methods would disagree.
        if (sendGiftDetailPackage != null)
        {
            size += CodedOutputByteBufferNano.r(1, sendGiftDetailPackage);
        }
        if (liveStreamDetailPackage != null)
        {
            size += CodedOutputByteBufferNano.r(2, liveStreamDetailPackage);
        }
        if (exchangeDetailPackage != null)
        {
            size += CodedOutputByteBufferNano.r(3, exchangeDetailPackage);
        }
        if (switchPlayUrlDetailPackage != null)
        {
            size += CodedOutputByteBufferNano.r(4, switchPlayUrlDetailPackage);
        }
        // Field 5 has no field in this class, so numbering steps from 4 straight to 6.
        if (shareDetailPackage != null)
        {
            size += CodedOutputByteBufferNano.r(6, shareDetailPackage);
        }
        if (deviceDetailPackage != null)
        {
            size += CodedOutputByteBufferNano.r(7, deviceDetailPackage);
        }
        if (qrcodeDetailPackage != null)
        {
            size += CodedOutputByteBufferNano.r(8, qrcodeDetailPackage);
        }
        if (shareFromOtherAppDetailPackage != null)
        {
            size += CodedOutputByteBufferNano.r(9, shareFromOtherAppDetailPackage);
        }
        if (uploadDetailPackage != null)
        {
            size += CodedOutputByteBufferNano.r(10, uploadDetailPackage);
        }
        if (requestSegmentInfoDetailPackage != null)
        {
            size += CodedOutputByteBufferNano.r(11, requestSegmentInfoDetailPackage);
        }
        if (publishPhotoDetailPackage != null)
        {
            size += CodedOutputByteBufferNano.r(12, publishPhotoDetailPackage);
        }
        if (batchHttpDnsResolvePackage != null)
        {
            size += CodedOutputByteBufferNano.r(13, batchHttpDnsResolvePackage);
        }
        if (httpDnsResolvePackage != null)
        {
            size += CodedOutputByteBufferNano.r(14, httpDnsResolvePackage);
        }
        // Numbering jumps from 14 to 16 and then to 18. No field here uses 15 or 17, so they add
        // nothing to the size, and their tags reach mergeFrom's default branch.
        if (fetchFeedListDetailPackage != null)
        {
            size += CodedOutputByteBufferNano.r(16, fetchFeedListDetailPackage);
        }
        if (uploadAtlasDetailPackage != null)
        {
            size += CodedOutputByteBufferNano.r(18, uploadAtlasDetailPackage);
        }
        if (uploadAtlasElementDetailPackage != null)
        {
            size += CodedOutputByteBufferNano.r(19, uploadAtlasElementDetailPackage);
        }
        if (iapPaymentDetailPackage != null)
        {
            size += CodedOutputByteBufferNano.r(20, iapPaymentDetailPackage);
        }
        if (sendRedPackDetailPackage != null)
        {
            size += CodedOutputByteBufferNano.r(21, sendRedPackDetailPackage);
        }
        if (openRedPackDetailPackage != null)
        {
            size += CodedOutputByteBufferNano.r(22, openRedPackDetailPackage);
        }
        if (profileActionDetailPackage != null)
        {
            size += CodedOutputByteBufferNano.r(23, profileActionDetailPackage);
        }
        if (sendImageMessagePackage != null)
        {
            size += CodedOutputByteBufferNano.r(24, sendImageMessagePackage);
        }
        if (sendMessageDetailPackage != null)
        {
            size += CodedOutputByteBufferNano.r(25, sendMessageDetailPackage);
        }
        // Field numbers 26 to 28 and 30 have no field here; the next present numbers are 29 and
        // 31.
        if (androidPatchQueryPackage != null)
        {
            size += CodedOutputByteBufferNano.r(29, androidPatchQueryPackage);
        }
        if (androidPatchCompositePackage != null)
        {
            size += CodedOutputByteBufferNano.r(31, androidPatchCompositePackage);
        }
        if (androidPatchLoadPackage != null)
        {
            size += CodedOutputByteBufferNano.r(32, androidPatchLoadPackage);
        }
        if (androidPatchRollbackPackage != null)
        {
            size += CodedOutputByteBufferNano.r(33, androidPatchRollbackPackage);
        }
        // Field 36 follows 33. Numbers 34, 35 and 37 have no field in this class.
        if (detailActionStatPackage != null)
        {
            size += CodedOutputByteBufferNano.r(36, detailActionStatPackage);
        }
        if (iosPatchQueryPackage != null)
        {
            size += CodedOutputByteBufferNano.r(38, iosPatchQueryPackage);
        }
        if (iosPatchParsePackage != null)
        {
            size += CodedOutputByteBufferNano.r(39, iosPatchParsePackage);
        }
        if (iosPatchEffectPackage != null)
        {
            size += CodedOutputByteBufferNano.r(40, iosPatchEffectPackage);
        }
        if (iosPatchRollbackPackage != null)
        {
            size += CodedOutputByteBufferNano.r(41, iosPatchRollbackPackage);
        }
        if (clickEntryPackage != null)
        {
            size += CodedOutputByteBufferNano.r(42, clickEntryPackage);
        }
        if (iosPatchInjectPackage != null)
        {
            size += CodedOutputByteBufferNano.r(43, iosPatchInjectPackage);
        }
        if (pipelineKeyDetailPackage != null)
        {
            size += CodedOutputByteBufferNano.r(44, pipelineKeyDetailPackage);
        }
        if (momentDetailPackage != null)
        {
            size += CodedOutputByteBufferNano.r(45, momentDetailPackage);
        }
        // Field 46 has no field here, so numbering resumes at 47.
        if (multiFramePackage != null)
        {
            size += CodedOutputByteBufferNano.r(47, multiFramePackage);
        }
        if (multiFrameUploadPackage != null)
        {
            size += CodedOutputByteBufferNano.r(48, multiFrameUploadPackage);
        }
        if (timeStatPackage != null)
        {
            size += CodedOutputByteBufferNano.r(49, timeStatPackage);
        }
        // Because the total is a plain sum, the order of branches does not change the result.
        // Still, keeping them in writeTo's order makes the two methods easy to compare line by
        // line.
        return size;
    }

    /**
     * Emits each non-null field with output.n0, passing its field number, in ascending order from
     * 1 to 49. Null fields are skipped entirely, so an all-null instance passes only through
     * super.writeTo.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException
    {
        // Keep this order and these numbers in step with computeSerializedSize. Three of these
        // branches pass IosPatchDetail objects, and they are told apart only by the numbers 40, 41
        // and 43.
        if (sendGiftDetailPackage != null)
        {
            output.n0(1, sendGiftDetailPackage);
        }
        if (liveStreamDetailPackage != null)
        {
            output.n0(2, liveStreamDetailPackage);
        }
        if (exchangeDetailPackage != null)
        {
            output.n0(3, exchangeDetailPackage);
        }
        if (switchPlayUrlDetailPackage != null)
        {
            output.n0(4, switchPlayUrlDetailPackage);
        }
        if (shareDetailPackage != null)
        {
            output.n0(6, shareDetailPackage);
        }
        if (deviceDetailPackage != null)
        {
            output.n0(7, deviceDetailPackage);
        }
        if (qrcodeDetailPackage != null)
        {
            output.n0(8, qrcodeDetailPackage);
        }
        if (shareFromOtherAppDetailPackage != null)
        {
            output.n0(9, shareFromOtherAppDetailPackage);
        }
        if (uploadDetailPackage != null)
        {
            output.n0(10, uploadDetailPackage);
        }
        if (requestSegmentInfoDetailPackage != null)
        {
            output.n0(11, requestSegmentInfoDetailPackage);
        }
        if (publishPhotoDetailPackage != null)
        {
            output.n0(12, publishPhotoDetailPackage);
        }
        if (batchHttpDnsResolvePackage != null)
        {
            output.n0(13, batchHttpDnsResolvePackage);
        }
        if (httpDnsResolvePackage != null)
        {
            output.n0(14, httpDnsResolvePackage);
        }
        if (fetchFeedListDetailPackage != null)
        {
            output.n0(16, fetchFeedListDetailPackage);
        }
        if (uploadAtlasDetailPackage != null)
        {
            output.n0(18, uploadAtlasDetailPackage);
        }
        if (uploadAtlasElementDetailPackage != null)
        {
            output.n0(19, uploadAtlasElementDetailPackage);
        }
        if (iapPaymentDetailPackage != null)
        {
            output.n0(20, iapPaymentDetailPackage);
        }
        if (sendRedPackDetailPackage != null)
        {
            output.n0(21, sendRedPackDetailPackage);
        }
        if (openRedPackDetailPackage != null)
        {
            output.n0(22, openRedPackDetailPackage);
        }
        if (profileActionDetailPackage != null)
        {
            output.n0(23, profileActionDetailPackage);
        }
        if (sendImageMessagePackage != null)
        {
            output.n0(24, sendImageMessagePackage);
        }
        if (sendMessageDetailPackage != null)
        {
            output.n0(25, sendMessageDetailPackage);
        }
        // Field 29 comes before 31 here, following field-number order rather than the alphabetical
        // declaration order, where androidPatchCompositePackage comes first.
        if (androidPatchQueryPackage != null)
        {
            output.n0(29, androidPatchQueryPackage);
        }
        if (androidPatchCompositePackage != null)
        {
            output.n0(31, androidPatchCompositePackage);
        }
        if (androidPatchLoadPackage != null)
        {
            output.n0(32, androidPatchLoadPackage);
        }
        if (androidPatchRollbackPackage != null)
        {
            output.n0(33, androidPatchRollbackPackage);
        }
        if (detailActionStatPackage != null)
        {
            output.n0(36, detailActionStatPackage);
        }
        if (iosPatchQueryPackage != null)
        {
            output.n0(38, iosPatchQueryPackage);
        }
        if (iosPatchParsePackage != null)
        {
            output.n0(39, iosPatchParsePackage);
        }
        if (iosPatchEffectPackage != null)
        {
            output.n0(40, iosPatchEffectPackage);
        }
        if (iosPatchRollbackPackage != null)
        {
            output.n0(41, iosPatchRollbackPackage);
        }
        if (clickEntryPackage != null)
        {
            output.n0(42, clickEntryPackage);
        }
        if (iosPatchInjectPackage != null)
        {
            output.n0(43, iosPatchInjectPackage);
        }
        if (pipelineKeyDetailPackage != null)
        {
            output.n0(44, pipelineKeyDetailPackage);
        }
        if (momentDetailPackage != null)
        {
            output.n0(45, momentDetailPackage);
        }
        if (multiFramePackage != null)
        {
            output.n0(47, multiFramePackage);
        }
        if (multiFrameUploadPackage != null)
        {
            output.n0(48, multiFrameUploadPackage);
        }
        if (timeStatPackage != null)
        {
            output.n0(49, timeStatPackage);
        }
        // The base class's output comes after all of this class's fields. computeSerializedSize
        // counts it first instead, which makes no difference to the total because sizes are simply
        // added.
        super.writeTo(output);
    }

    /**
     * Merges into the current instance rather than replacing it. Fields already set before the
     * call stay as they are unless the input carries their tag, so call clear first when a fresh
     * decode is wanted. The loop below can leave only through one of its return statements.
     */
    @Override
    public ClientEventStat mergeFrom(ng0.a input)
    {
        // Each pass handles exactly one tag. A matched field breaks out of the switch and the loop
        // asks input.G for the next tag.
        do
        {
            // Each tag is (field number << 3) | 2, i.e. a length-delimited nested message.
            int tag = input.G();
            switch (tag)
            {
            // A tag of 0 cannot belong to any field here, since all field numbers are 1 or more,
            // and it ends the merge with whatever has been read so far.
            case 0:
                return this;

            // Field 1 with wire type 2 gives 1 × 8 + 2 = 10. The case values only match wire type
            // 2; field 1 arriving with another wire type, for example tag 8, falls to the default
            // branch.
            case 10:
                // The object is created only when the field is still null. If tag 10 appears
                // twice, or the field was already set before mergeFrom, the same SendGiftDetail
                // instance is handed to input.t again rather than a new one.
                if (sendGiftDetailPackage == null)
                {
                    sendGiftDetailPackage = new SendGiftDetail();
                }
                input.t(sendGiftDetailPackage);
                break;

            case 18:
                if (liveStreamDetailPackage == null)
                {
                    liveStreamDetailPackage = new LiveStreamDetail();
                }
                input.t(liveStreamDetailPackage);
                break;

            case 26:
                if (exchangeDetailPackage == null)
                {
                    exchangeDetailPackage = new ExchangeDetail();
                }
                input.t(exchangeDetailPackage);
                break;

            case 34:
                if (switchPlayUrlDetailPackage == null)
                {
                    switchPlayUrlDetailPackage = new SwitchPlayUrlDetail();
                }
                input.t(switchPlayUrlDetailPackage);
                break;

            // Field 6 gives 6 × 8 + 2 = 50. Tag 42, which would be field 5, has no case and goes
            // to default.
            case 50:
                if (shareDetailPackage == null)
                {
                    shareDetailPackage = new ShareDetail();
                }
                input.t(shareDetailPackage);
                break;

            case 58:
                if (deviceDetailPackage == null)
                {
                    deviceDetailPackage = new DeviceDetail();
                }
                input.t(deviceDetailPackage);
                break;

            case 66:
                if (qrcodeDetailPackage == null)
                {
                    qrcodeDetailPackage = new QrcodeDetail();
                }
                input.t(qrcodeDetailPackage);
                break;

            case 74:
                if (shareFromOtherAppDetailPackage == null)
                {
                    shareFromOtherAppDetailPackage = new ShareFromOtherAppDetail();
                }
                input.t(shareFromOtherAppDetailPackage);
                break;

            case 82:
                if (uploadDetailPackage == null)
                {
                    uploadDetailPackage = new UploadDetail();
                }
                input.t(uploadDetailPackage);
                break;

            case 90:
                if (requestSegmentInfoDetailPackage == null)
                {
                    requestSegmentInfoDetailPackage = new RequestSegmentInfoDetail();
                }
                input.t(requestSegmentInfoDetailPackage);
                break;

            case 98:
                if (publishPhotoDetailPackage == null)
                {
                    publishPhotoDetailPackage = new PublishPhotoDetail();
                }
                input.t(publishPhotoDetailPackage);
                break;

            case 106:
                if (batchHttpDnsResolvePackage == null)
                {
                    batchHttpDnsResolvePackage = new BatchHttpDnsResolveDetail();
                }
                input.t(batchHttpDnsResolvePackage);
                break;

            case 114:
                if (httpDnsResolvePackage == null)
                {
                    httpDnsResolvePackage = new HttpDnsResolveDetail();
                }
                input.t(httpDnsResolvePackage);
                break;

            // Field 16 gives 16 × 8 + 2 = 130, the first tag here above 127. As a protobuf varint,
            // such a tag takes two bytes on the wire.
            case 130:
                if (fetchFeedListDetailPackage == null)
                {
                    fetchFeedListDetailPackage = new FetchFeedListDetail();
                }
                input.t(fetchFeedListDetailPackage);
                break;

            case 146:
                if (uploadAtlasDetailPackage == null)
                {
                    uploadAtlasDetailPackage = new UploadAtlasDetail();
                }
                input.t(uploadAtlasDetailPackage);
                break;

            case 154:
                if (uploadAtlasElementDetailPackage == null)
                {
                    uploadAtlasElementDetailPackage = new UploadAtlasElementDetail();
                }
                input.t(uploadAtlasElementDetailPackage);
                break;

            case 162:
                if (iapPaymentDetailPackage == null)
                {
                    iapPaymentDetailPackage = new IapPaymentDetail();
                }
                input.t(iapPaymentDetailPackage);
                break;

            case 170:
                if (sendRedPackDetailPackage == null)
                {
                    sendRedPackDetailPackage = new SendRedPackDetail();
                }
                input.t(sendRedPackDetailPackage);
                break;

            case 178:
                if (openRedPackDetailPackage == null)
                {
                    openRedPackDetailPackage = new OpenRedPackDetail();
                }
                input.t(openRedPackDetailPackage);
                break;

            case 186:
                if (profileActionDetailPackage == null)
                {
                    profileActionDetailPackage = new ProfileActionDetail();
                }
                input.t(profileActionDetailPackage);
                break;

            case 194:
                if (sendImageMessagePackage == null)
                {
                    sendImageMessagePackage = new SendImageMessageDetail();
                }
                input.t(sendImageMessagePackage);
                break;

            case 202:
                if (sendMessageDetailPackage == null)
                {
                    sendMessageDetailPackage = new SendMessageDetail();
                }
                input.t(sendMessageDetailPackage);
                break;

            // Field 29 gives 29 × 8 + 2 = 234. The tags for fields 26 to 28 (210, 218, 226) have
            // no case and go to default.
            case 234:
                if (androidPatchQueryPackage == null)
                {
                    androidPatchQueryPackage = new AndroidPatchQueryDetail();
                }
                input.t(androidPatchQueryPackage);
                break;

            case 250:
                if (androidPatchCompositePackage == null)
                {
                    androidPatchCompositePackage = new AndroidPatchCompositeDetail();
                }
                input.t(androidPatchCompositePackage);
                break;

            case 258:
                if (androidPatchLoadPackage == null)
                {
                    androidPatchLoadPackage = new AndroidPatchLoadDetail();
                }
                input.t(androidPatchLoadPackage);
                break;

            case 266:
                if (androidPatchRollbackPackage == null)
                {
                    androidPatchRollbackPackage = new AndroidPatchRollbackDetail();
                }
                input.t(androidPatchRollbackPackage);
                break;

            // Field 36 gives 36 × 8 + 2 = 290.
            case 290:
                if (detailActionStatPackage == null)
                {
                    detailActionStatPackage = new DetailActionStat();
                }
                input.t(detailActionStatPackage);
                break;

            case 306:
                if (iosPatchQueryPackage == null)
                {
                    iosPatchQueryPackage = new IosPatchQueryDetail();
                }
                input.t(iosPatchQueryPackage);
                break;

            case 314:
                if (iosPatchParsePackage == null)
                {
                    iosPatchParsePackage = new IosPatchParseDetail();
                }
                input.t(iosPatchParsePackage);
                break;

            // Field 40 gives 40 × 8 + 2 = 322. This is the first of three IosPatchDetail fields;
            // 330 and 346 each fill their own separate instance, never this one.
            case 322:
                if (iosPatchEffectPackage == null)
                {
                    iosPatchEffectPackage = new IosPatchDetail();
                }
                input.t(iosPatchEffectPackage);
                break;

            case 330:
                if (iosPatchRollbackPackage == null)
                {
                    iosPatchRollbackPackage = new IosPatchDetail();
                }
                input.t(iosPatchRollbackPackage);
                break;

            case 338:
                if (clickEntryPackage == null)
                {
                    clickEntryPackage = new ClickEntryDetail();
                }
                input.t(clickEntryPackage);
                break;

            // Field 43 gives 43 × 8 + 2 = 346. It has the same type as the fields at 322 and 330,
            // but keeps a separate instance.
            case 346:
                if (iosPatchInjectPackage == null)
                {
                    iosPatchInjectPackage = new IosPatchDetail();
                }
                input.t(iosPatchInjectPackage);
                break;

            case 354:
                if (pipelineKeyDetailPackage == null)
                {
                    pipelineKeyDetailPackage = new PipelineKeyDetail();
                }
                input.t(pipelineKeyDetailPackage);
                break;

            case 362:
                if (momentDetailPackage == null)
                {
                    momentDetailPackage = new MomentDetail();
                }
                input.t(momentDetailPackage);
                break;

            // Field 47 gives 47 × 8 + 2 = 378. Tag 370, field 46, falls to default.
            case 378:
                if (multiFramePackage == null)
                {
                    multiFramePackage = new MultiFrameDetail();
                }
                input.t(multiFramePackage);
                break;

            case 386:
                if (multiFrameUploadPackage == null)
                {
                    multiFrameUploadPackage = new MultiFrameUploadDetail();
                }
                input.t(multiFrameUploadPackage);
                break;

            // Field 49 gives 49 × 8 + 2 = 394, the largest case. Any larger tag reaches default.
            case 394:
                if (timeStatPackage == null)
                {
                    timeStatPackage = new TimeStatDetail();
                }
                input.t(timeStatPackage);
                break;

            // Reached by any tag not listed above: field numbers this class does not declare, such
            // as 5 (tag 42), and known field numbers with a wire type other than 2, such as tag 8
            // for field 1. The unmatched tag is passed to ng0.f.e together with input.
            default:
                // Skip unknown fields; stop when the field cannot be skipped.
                if (!ng0.f.e(input, tag))
                {
                    // Returns the instance with every field read before this tag kept intact.
                    // Fields that come after this tag in the input are not read by this call.
                    return this;
                }
                // The tag was handled by ng0.f.e, so the loop goes on to read the next tag.
                break;
            }
        } while (true);
    }
}
