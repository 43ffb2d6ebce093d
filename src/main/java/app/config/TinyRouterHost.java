/*
 * Holds one host string and whether it is reached over HTTPS, read from the JSON keys host and
 * https; equality and hashing both use the two values.
 */
package app.config;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class TinyRouterHost {
    @SerializedName("host")
    public final String host;
    @SerializedName("https")
    public final boolean isHttps;

    public TinyRouterHost() {
        // Mask 3 sets both bits, so this no-argument form gives host "" and isHttps false instead
        // of a null host.
        this(null, false, 3);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TinyRouterHost)) {
            return false;
        }
        TinyRouterHost tinyRouterHost = (TinyRouterHost) obj;
        return Intrinsics.areEqual(this.host, tinyRouterHost.host) && this.isHttps == tinyRouterHost.isHttps;
    }

    @Override
    public int hashCode() {
        String str = this.host;
        // A null host hashes as 0, in line with equals, which treats two null hosts as equal.
        return ((str == null ? 0 : str.hashCode()) * 31) + (this.isHttps ? 1 : 0);
    }

    @Override
    public String toString() {
        return "TinyRouterHost(host=" + ((Object) this.host) + ", isHttps=" + this.isHttps + ")";
    }

    public TinyRouterHost(String str, boolean z) {
        this.host = str;
        this.isHttps = z;
    }

    // Mask bit 1 selects an empty host, bit 2 a non-HTTPS host.
    public TinyRouterHost(String str, boolean z, int i) {
        this((i & 1) != 0 ? "" : null, (i & 2) != 0 ? false : z);
    }
}
