/*
 * Decides whether the CameraKit camera API may stay selected by reading a version from the
 * device's CameraKit summary and comparing it with a fixed minimum. Any other API type passes
 * through unchanged. compareVersion compares dotted versions one part at a time, ranking a longer
 * part first so that "10" beats "9".
 */
package capture;

import device.DeviceUtils;
import models.CameraApiType;

public class CameraVersionUtil {

    public static CameraApiType resolveCameraType(CameraApiType type) {
        if (type == CameraApiType.kAndroidCameraKit) {
            return doResolveCameraKitType(type);
        }
        else {
            return type;
        }
    }

    private static CameraApiType doResolveCameraKitType(CameraApiType type) {
        String summary = DeviceUtils.getCameraKitVersionInfo();
        int spaceIndex = summary.indexOf(" ");
        int bracketIndex = summary.indexOf("(");
        if (spaceIndex > 0 && bracketIndex > 0) {
            String version = summary.substring(spaceIndex + 1, bracketIndex);
            int result = compareVersion(version, "10.0.0.161");
            return result >= 0 ? type : CameraApiType.kAndroidCameraAuto;
        }
        else {
            return CameraApiType.kAndroidCameraAuto;
        }
    }

    public static int compareVersion(String version1, String version2) {
        if (version1 != null) {
            String[] leftParts = version1.split("\\.");
            String[] rightParts = version2.split("\\.");
            int minLength = Math.min(leftParts.length, rightParts.length);
            int diff = 0;
            for (int i = 0; i < minLength; ++i) {
                // 先比较长度
                diff = leftParts[i].length() - rightParts[i].length();
                if (diff != 0) {
                    break;
                }
                // Reached only for parts of equal length, where string order agrees with numeric
                // order for plain digit strings.
                diff = leftParts[i].compareTo(rightParts[i]);
                if (diff != 0) {
                    break;
                }
            }

            if (diff == 0) {
                diff = leftParts.length - rightParts.length;
            }
            return diff;
        } else {
            return -1;
        }
    }
}
