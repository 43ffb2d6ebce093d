/*
 * Small helpers for logging: a null-tolerant view tag lookup and a deep copy of an identity
 * package.
 */
package logutil;

import android.view.View;

import app.statpackage.IdentityPackage;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

public final class ViewTagUtils {
    private ViewTagUtils() {
    }

    public static Object getTag(View view, int key) {
        return view != null ? view.getTag(key) : null;
    }

    /**
     * A copy, so a retried event does not change the package other events share.
     */
    public static IdentityPackage copyIdentityPackage(IdentityPackage source) {
        if (source == null) {
            return new IdentityPackage();
        }
        try {
            // Serializing and parsing back gives an independent deep copy; on a parse failure, as
            // for null, an empty package is returned instead.
            return MessageNano.mergeFrom(new IdentityPackage(), MessageNano.toByteArray(source));
        } catch (InvalidProtocolBufferNanoException e) {
            return new IdentityPackage();
        }
    }
}
