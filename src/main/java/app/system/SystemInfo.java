/*
 * Reads telephony and package-signing details: a shortened SIM operator code, a cached copy of
 * that code computed once per process, and a digest of a package's first signing certificate.
 * Failures from the platform calls become fallback strings rather than exceptions.
 */
package app.system;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.velbeno.utility.TextUtils;

import digest.Digests;

public class SystemInfo {
    /**
     * Volatile so that a value written inside the lock in getCachedSimOperator is visible to
     * threads that read it without locking.
     */
    public static volatile String cachedSimOperator;

    public static String getSimOperator(Context context) {
        String str;
        TelephonyManager telephonyManager;
        try {
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        } catch (Exception unused) {
            telephonyManager = null;
        }
        // A missing telephony service, or an exception while getting it, yields 0. An exception
        // from getSimOperator itself yields an empty string instead.
        if (telephonyManager == null) {
            return "0";
        }
        try {
            str = telephonyManager.getSimOperator();
        } catch (Exception unused2) {
            return "";
        }
        if (TextUtils.isEmpty(str)) {
            str = "0";
        } else {
            // The operator string is the MCC followed by the MNC, so the first three characters
            // keep the country code: 46001 becomes 460. An empty value becomes 0.
            str = str.substring(0, 3);
        }
        return str;
    }

    public static String getCachedSimOperator(Context context) {
        // Computed once per process, and the first caller's context decides the value. Fallback
        // results such as 0 or an empty string are cached too, since only null triggers a lookup.
        if (cachedSimOperator == null) {
            synchronized (SystemInfo.class) {
                if (cachedSimOperator == null) {
                    cachedSimOperator = getSimOperator(context);
                }
            }
        }
        return cachedSimOperator;
    }

    public static String getPackageSignature(Context context, String str) {
        StringBuilder builder = new StringBuilder();
        builder.append("Package: " + str);
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(str, 64);
            if (packageInfo != null) {
                Signature[] signatures = packageInfo.signatures;
                if (signatures != null && signatures.length > 0) {
                    // Only the first signature is hashed. A non-empty digest is returned directly,
                    // while an empty one ends in an empty string.
                    String signature = Digests.md5HexOf(signatures[0].toByteArray());
                    if (!TextUtils.isEmpty(signature)) {
                        return signature;
                    }
                    StringBuilder invalidBuilder = new StringBuilder();
                    invalidBuilder.append(" InvalidSig: ");
                    invalidBuilder.append(Base64.encodeToString(packageInfo.signatures[0].toByteArray(), 2));
                    builder.append(invalidBuilder.toString());
                    return "";
                }
            }
            if (packageInfo != null) {
                builder.append(" pi: " + packageInfo + " pi.signatures: " + packageInfo.signatures);
            }
        } catch (Throwable throwable) {
            // Any Throwable from the lookup, such as one for an unknown package name, is caught
            // here, so the method returns an empty string rather than throwing.
            builder.append(" Exception: ");
            for (StackTraceElement stackTraceElement : throwable.getStackTrace()) {
                builder.append(" at " + stackTraceElement.getClassName() + "." + stackTraceElement.getMethodName() + "(" + stackTraceElement.getLineNumber() + ")\n");
            }
        }
        return "";
    }
}
