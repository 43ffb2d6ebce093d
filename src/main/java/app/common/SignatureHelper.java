/*
 * Returns the first signing certificate of an installed package as a hex string, using
 * MuidProvider.toHexString.
 */
package app.common;

import android.content.pm.PackageInfo;

import app.packages.PackageInfoHelper;
import app.utils.MuidProvider;

import com.velbeno.utility.TextUtils;

public final class SignatureHelper {

    /**
     * Returns null for a name that fails the TextUtils.q check, for a package with no signatures,
     * and for any exception such as a missing package. Only signatures[0] is used.
     */
    public static String getSignatureHash(String packageName) {
        if (TextUtils.q(packageName)) {
            return null;
        }
        try {
            // 64 == PackageManager.GET_SIGNATURES
            PackageInfo packageInfo = PackageInfoHelper.getPackageInfo(packageName, 64);
            if (packageInfo.signatures != null && packageInfo.signatures.length != 0) {
                return MuidProvider.toHexString(packageInfo.signatures[0].toByteArray());
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
