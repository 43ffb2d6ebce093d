/*
 * Holds the inputs an interceptor chain routes on: a URI, a flag for using a replaced URL, and
 * optional string extras. Equality and hash cover the uri, the flag and the extras; uriString is
 * left out because it is derived from uri.
 */
package app.route;

import android.net.Uri;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ChainParams {

    public final Uri uri;
    public final String uriString;
    public final boolean useReplacedUrl;
    public final HashMap<String, String> extraParams;

    public final HashMap<String, String> getExtraParams() {
        return this.extraParams;
    }

    public final Uri getUri() {
        return this.uri;
    }

    public final String getUriString() {
        return this.uriString;
    }

    public final boolean getUseReplacedUrl() {
        return this.useReplacedUrl;
    }

    public ChainParams(Uri uri, boolean useReplacedUrl, HashMap<String, String> extraParams) {
        this.uri = uri;
        this.useReplacedUrl = useReplacedUrl;
        this.extraParams = extraParams;
        // uri must be non-null here; its text form is computed once and cached.
        String uriString = uri.toString();
        this.uriString = uriString;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ChainParams)) {
            return false;
        } else {
            ChainParams othChainParams = (ChainParams) other;
            if (!Intrinsics.areEqual(this.uri, othChainParams.uri)) {
                return false;
            } else if (this.useReplacedUrl != othChainParams.useReplacedUrl) {
                return false;
            } else {
                return Intrinsics.areEqual(this.extraParams, othChainParams.extraParams);
            }
        }
    }

    public int hashCode() {
        // Example: with the flag true and null extras the hash is 31 * (31 * uri.hashCode() + 1) +
        // 0. Null extras hash as 0, which matches equals, since it treats two null maps as equal.
        int h1 = this.uri.hashCode();
        h1 = 31 * h1 + (this.useReplacedUrl ? 1 : 0);
        return 31 * h1 + (this.extraParams != null ? this.extraParams.hashCode() : 0);
    }

    public String toString() {
        return "ChainParams(uri=" + this.uri + ", useReplacedUrl=" + this.useReplacedUrl + ", extraParams=" + this.extraParams + ')';
    }
}
