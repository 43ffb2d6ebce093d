package capture;

import com.kuaishou.protobuf.log.event.custom.nano.VpStatEventProto;
import com.kwai.middleware.azeroth.logger.CustomProtoEvent;
import com.kwai.middleware.azeroth.logger.n;

import device.DeviceUtils;
import device.ProductChecker;
import middleware.MiddlewareCenter;
import json.EventParams;
import com.google.protobuf.nano.MessageNano;

/**
 * The static initializer reads the product name from MiddlewareCenter when the class first loads,
 * so the middleware init params must exist before any use.
 */
public class DeviceInfoReporter {
    public static boolean reportEnabled = true;

    static {
        detectReportEnabled();
    }

    /**
     * Any one of the three exclusion checks turns reporting off. This method never sets it back to
     * true.
     */
    public static void detectReportEnabled() {
        String productName = MiddlewareCenter.getInstance().getInitParams().getCommonParams().getProductName();
        if (ProductChecker.isExcluded(productName) || ProductChecker.isExcludedVariant(productName) || ProductChecker.isExcludedBuild(productName))
            reportEnabled = false;
    }

    /**
     * Byte counts are shifted right by 20 into whole MiB, so 4294967296 gives 4096. Zero or
     * negative values pass through unchanged.
     */
    public static String buildDeviceInfo() {
        EventParams mParams = new EventParams();
        mParams.addNumber("screenWidth", DeviceUtils.getScreenWidth(null));
        mParams.addNumber("screenHeight", DeviceUtils.getScreenHeight(null));
        mParams.addNumber("cpuCoreCount", DeviceUtils.getCpuCoreCount());
        mParams.addNumber("cpuMaxFrequency", DeviceUtils.getCpuMaxFrequency());

        mParams.addString("socName", DeviceUtils.getSocName(null));
        mParams.addString("boardPlatform", DeviceUtils.getBoardPlatform());

        long totalSystemMemory = DeviceUtils.getTotalMemory();
        if (totalSystemMemory > 0) {
            totalSystemMemory = totalSystemMemory >> 20;
        }
        mParams.addNumber("memoryTotalSize", totalSystemMemory);

        long availableSystemMemory = DeviceUtils.getAvailableMemory(null);
        if (availableSystemMemory > 0) {
            availableSystemMemory = availableSystemMemory >> 20;
        }
        mParams.addNumber("memoryAvailableSize", availableSystemMemory);

        // Rom memory
        long romTotalSize = DeviceUtils.getRomTotalSize();
        if (romTotalSize > 0) {
            romTotalSize = romTotalSize >> 20;
        }
        mParams.addNumber("romTotalSize", romTotalSize);

        long romAvailableSize = DeviceUtils.getRomAvailableSize();
        if (romAvailableSize > 0) {
            romAvailableSize = romAvailableSize >> 20;
        }
        mParams.addNumber("romAvailableSize", romAvailableSize);
        return mParams.toString();
    }

    /**
     * The device info is a serialized params string nested as a string value inside the qos
     * payload.
     */
    public static void reportQos(String qosStr, String sessionId) {
        EventParams mParams = new EventParams();
        mParams.addString("qos", qosStr);
        mParams.addString("deviceInfo", buildDeviceInfo());
        reportEvent("VP_RECORD", sessionId, mParams.toString());
    }

    /**
     * The event is always built and handed to the logger. reportEnabled is not checked here; it
     * only goes into the common params as a flag.
     */
    public static void reportEvent(String actionName, String sessionId, String contentPackage) {
        VpStatEventProto.VpStatEvent obj = new VpStatEventProto.VpStatEvent();
        obj.elementAction = actionName;
        obj.sessionId = sessionId;
        obj.contentPackage = contentPackage;
        n eventLogger = MiddlewareCenter.getInstance().getLogger();
        CustomProtoEvent.a builder = CustomProtoEvent.builder();
        builder.g("vp_stat_event");
        builder.f(MessageNano.toByteArray(obj));
        com.kwai.middleware.azeroth.logger.l.a mCommonParamsBuilder = com.kwai.middleware.azeroth.logger.l.a();
        mCommonParamsBuilder.g(reportEnabled);
        mCommonParamsBuilder.i("kscamerakit");
        builder.c(mCommonParamsBuilder.b());

        eventLogger.a(builder.b());
    }
}
