/*
 * Sends statistics events through the middleware logger and attaches a device snapshot to QoS
 * reports. The static initializer decides once, when the class loads, whether events are marked
 * realtime, based on the product name. reportEvent packs the action, session id and content string
 * into a protobuf message and logs it as a custom proto event.
 */
package capture;

import com.kuaishou.protobuf.log.event.custom.nano.VpStatEventProto;
import com.kwai.middleware.azeroth.logger.CustomProtoEvent;
import com.kwai.middleware.azeroth.logger.CommonParams;
import com.kwai.middleware.azeroth.logger.EventLogger;

import device.DeviceUtils;
import device.ProductChecker;
import middleware.MiddlewareCenter;
import json.EventParams;
import com.google.protobuf.nano.MessageNano;

public class DeviceInfoReporter {
    /**
     * Does not stop reporting: reportEvent passes it as the realtime flag, so excluded products
     * still log events, just not as realtime.
     */
    public static boolean reportEnabled = true;

    static {
        detectReportEnabled();
    }

    /**
     * Runs during class initialization, so the middleware init params must be available the first
     * time this class is used. It can only turn reporting off and never turns it back on.
     */
    public static void detectReportEnabled() {
        String productName = MiddlewareCenter.getInstance().getInitParams().getCommonParams().getProductName();
        if (ProductChecker.isExcluded(productName) || ProductChecker.isExcludedVariant(productName) || ProductChecker.isExcludedBuild(productName))
            reportEnabled = false;
    }

    /**
     * Byte counts for memory and storage are shifted right by 20 to get MiB: 4294967296 becomes
     * 4096. Zero or negative values are reported unchanged.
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
     * The device snapshot string is nested as one string value beside the QoS string, and both are
     * sent under the VP_RECORD action.
     */
    public static void reportQos(String qosStr, String sessionId) {
        EventParams mParams = new EventParams();
        mParams.addString("qos", qosStr);
        mParams.addString("deviceInfo", buildDeviceInfo());
        reportEvent("VP_RECORD", sessionId, mParams.toString());
    }

    /**
     * Each call builds a new event. The payload is the serialized protobuf, and the common params
     * carry the service name and the realtime flag from reportEnabled.
     */
    public static void reportEvent(String actionName, String sessionId, String contentPackage) {
        VpStatEventProto.VpStatEvent obj = new VpStatEventProto.VpStatEvent();
        obj.elementAction = actionName;
        obj.sessionId = sessionId;
        obj.contentPackage = contentPackage;
        EventLogger eventLogger = MiddlewareCenter.getInstance().getLogger();
        CustomProtoEvent.Builder builder = CustomProtoEvent.builder();
        builder.setType("vp_stat_event");
        builder.setPayload(MessageNano.toByteArray(obj));
        CommonParams.CommonParamsBuilder mCommonParamsBuilder = CommonParams.builder();
        mCommonParamsBuilder.setRealtime(reportEnabled);
        mCommonParamsBuilder.setServiceName("kscamerakit");
        builder.setCommonParams(mCommonParamsBuilder.build());

        eventLogger.logCustomProtoEvent(builder.build());
    }
}
