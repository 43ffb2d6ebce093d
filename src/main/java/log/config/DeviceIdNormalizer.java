package log.config;

import com.velbeno.utility.TextUtils;

public final class DeviceIdNormalizer {

    private static final String ANDROID_PREFIX = "ANDROID_";

    /**
     * 1. 如果 deviceId 不为空，并且以 ANDROID_ 做为前缀，则去掉该前缀后返回（长度不超过前缀时原样返回）
     * 2. 如果 deviceId 不为空，不以 ANDROID_ 做为前缀，那么我们直接返回 deviceId
     * 3. 如果 deviceId 为空，我们直接返回空字符串 ""
     *
     * @param config 配置对象
     * @return 标准化的 deviceId
     */
    public static String normalizeDeviceId(LogConfig config) {
        String deviceId = config.getDeviceId();

        if (TextUtils.isEmpty(deviceId)) {
            return "";
        }

        if (!deviceId.startsWith(ANDROID_PREFIX)) {
            return deviceId;
        }

        // The bare prefix "ANDROID_" is returned unchanged rather than as "". For example,
        // "ANDROID_abc" gives "abc".
        return deviceId.length() > ANDROID_PREFIX.length()
                ? deviceId.substring(ANDROID_PREFIX.length())
                : deviceId;
    }
}
