/*
 * Implements DeviceProfile for an Android context. It reports screen size, memory and storage
 * sizes shifted right by 20 bits, CPU and SoC details, and the hardware-encode test values held by
 * the HardwareSupport singleton. The constructor initializes that singleton with the application
 * context. Each getter queries DeviceUtils or the singleton afresh on every call. toString() joins
 * the values into one comma-separated key:value string.
 */
package app.camera;

import android.content.Context;
import deviceprofile.DeviceProfile;
import device.DeviceUtils;
import hardware.probe.HardwareSupport;

public class DeviceInfo implements DeviceProfile {
    /**
     * Keeping the application context rather than the one passed in stops this object from holding
     * a shorter-lived context such as an Activity.
     */
    public final Context appContext;

    public DeviceInfo(Context context) {
        appContext = context.getApplicationContext();
        // Initializes the shared HardwareSupport instance that the four encode-test getters below
        // read.
        HardwareSupport.InstanceHolder.instance.initialize(appContext);
    }

    public int getScreenWidth() {
        return DeviceUtils.getScreenWidth(appContext);
    }

    public int getScreenHeight() {
        return DeviceUtils.getScreenHeight(appContext);
    }

    public long getMemoryTotalSize() {
        // Shifting right by 20 divides by 1,048,576 and drops the remainder; for example,
        // 4,294,967,296 becomes 4096. The same shift is applied to the available-memory and ROM
        // sizes.
        return DeviceUtils.getTotalMemory() >> 20;
    }

    public long getMemoryAvailableSize() {
        return DeviceUtils.getAvailableMemory(appContext) >> 20;
    }

    public int getCpuCoreCount() {
        return DeviceUtils.getCpuCoreCount();
    }

    public int getCpuMaxFrequency() {
        return (int) DeviceUtils.getCpuMaxFrequency();
    }

    public long getRomTotalSize() {
        return DeviceUtils.getRomTotalSize() >> 20;
    }

    public long getRomAvailableSize() {
        return DeviceUtils.getRomAvailableSize() >> 20;
    }

    public String getSocName() {
        return DeviceUtils.getSocName(appContext);
    }

    public String getBoardPlatform() {
        return DeviceUtils.getBoardPlatform();
    }

    public Boolean getHardwareEncodeCrashHappened() {
        // The four encode-test getters return boxed values straight from the singleton, and
        // toString treats a null from any of them as absent.
        return HardwareSupport.InstanceHolder.instance.getPendingVerdict();
    }

    public Boolean getHardwareEncodeTestResult() {
        return HardwareSupport.InstanceHolder.instance.getSupportFlag();
    }

    public Integer getHardwareEncodeTestSuccessResolution() {
        return HardwareSupport.InstanceHolder.instance.getHardwareLevel();
    }

    public Long getHardwareEncodeTestSuccessAverageCostTime() {
        return HardwareSupport.InstanceHolder.instance.getHardwareTimeout();
    }

    @Override
    public String toString() {
        // Builds key:value pairs joined by commas, with no braces or spaces, for example
        // screenWidth:1080,screenHeight:2340,... Every getter is called again here, so the values
        // are read when toString runs.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer
                .append("screenWidth")
                .append(":")
                .append(this.getScreenWidth())
                .append(",")
                .append("screenHeight")
                .append(":")
                .append(this.getScreenHeight())
                .append(",")
                .append("memoryTotalSize")
                .append(":")
                .append(this.getMemoryTotalSize())
                .append(",")
                .append("memoryAvailableSize")
                .append(":")
                .append(this.getMemoryAvailableSize())
                .append(",")
                .append("cpuCoreCount")
                .append(":")
                .append(this.getCpuCoreCount())
                .append(",")
                .append("cpuMaxFrequency")
                .append(":")
                .append(this.getCpuMaxFrequency())
                .append(",")
                .append("romTotalSize")
                .append(":")
                .append(this.getRomTotalSize())
                .append(",")
                .append("romAvailableSize")
                .append(":")
                .append(this.getRomAvailableSize())
                .append(",")
                .append("socName")
                .append(":")
                .append(this.getSocName())
                .append(",")
                .append("boardPlatform")
                .append(":")
                .append(this.getBoardPlatform());
        // Each encode entry is appended only when it is non-null, so the string holds the ten
        // fixed pairs plus zero to four more. Each of these getters runs twice, once for the check
        // and once for the value.
        if (getHardwareEncodeTestResult() != null) {
            stringBuffer
                    .append(",")
                    .append("isHardwareEncodeTestResult")
                    .append(":")
                    .append(this.getHardwareEncodeTestResult());
        }
        if (getHardwareEncodeCrashHappened() != null) {
            stringBuffer
                    .append(",")
                    .append("isHardwareEncodeCrashHappened")
                    .append(":")
                    .append(this.getHardwareEncodeCrashHappened());
        }
        if (getHardwareEncodeTestSuccessResolution() != null) {
            stringBuffer
                    .append(",")
                    .append("hardwareEncodeTestSuccessResolution")
                    .append(":")
                    .append(this.getHardwareEncodeTestSuccessResolution());
        }
        if (getHardwareEncodeTestSuccessAverageCostTime() != null) {
            stringBuffer
                    .append(",")
                    .append("hardwareEncodeTestSuccessAverageCostTime")
                    .append(":")
                    .append(this.getHardwareEncodeTestSuccessAverageCostTime());
        }
        return stringBuffer.toString();
    }
}
