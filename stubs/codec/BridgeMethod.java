/*
 * Stand-in, not the app's code: part of the maker's device-persona SDK (device benchmarks and
 * device levels; not served by any registry). Only the members the app calls.
 */
package codec;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.SystemClock;

import app.benchmark.AvcProfile;
import encoder.dp.DpHardwareEncodeResult;

/**
 * The SDK's encode test. The native test encodes frames at the given size; here the device's
 * codec list answers whether an encoder of the codec takes that size.
 */
public final class BridgeMethod {
    private static final BridgeMethod INSTANCE = new BridgeMethod();

    /** Error codes of the result: 0 supported, 1 no encoder for the codec, 2 size refused. */
    public static final int ERROR_NONE = 0;
    public static final int ERROR_NO_ENCODER = 1;
    public static final int ERROR_NOT_SUPPORTED = 2;

    public static BridgeMethod getInstance() {
        return INSTANCE;
    }

    /**
     * Tests an encoder for codec ("avc" or "hevc") at maxEdge x maxEdge*9/16. bitrateScale,
     * realtime and frameCount shape the native run and are not used here; the profile is
     * recorded in the result.
     */
    public DpHardwareEncodeResult runEncodeTest(Context context, String codec, int maxEdge,
            float bitrateScale, boolean realtime, AvcProfile profile, int frameCount) {
        long start = SystemClock.elapsedRealtime();
        DpHardwareEncodeResult result = new DpHardwareEncodeResult();
        result.width = maxEdge;
        result.height = maxEdge * 9 / 16;
        result.profile = profile.getValue();
        String mime = "hevc".equals(codec) ? MediaFormat.MIMETYPE_VIDEO_HEVC : MediaFormat.MIMETYPE_VIDEO_AVC;
        result.errorCode = ERROR_NO_ENCODER;
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (!info.isEncoder() || !supportsType(info, mime)) {
                continue;
            }
            MediaCodecInfo.CodecCapabilities caps = info.getCapabilitiesForType(mime);
            MediaCodecInfo.VideoCapabilities video = caps.getVideoCapabilities();
            if (video != null && video.isSizeSupported(result.height, result.width)) {
                result.errorCode = ERROR_NONE;
                break;
            }
            result.errorCode = ERROR_NOT_SUPPORTED;
        }
        result.isSupport = result.errorCode == ERROR_NONE;
        result.notSupportReason = result.errorCode;
        result.elapsedMs = (int) (SystemClock.elapsedRealtime() - start);
        return result;
    }

    private static boolean supportsType(MediaCodecInfo info, String mime) {
        for (String type : info.getSupportedTypes()) {
            if (type.equalsIgnoreCase(mime)) {
                return true;
            }
        }
        return false;
    }
}
