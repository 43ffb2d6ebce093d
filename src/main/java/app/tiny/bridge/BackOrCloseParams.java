/*
 * Holds the closeWeb flag read from the bridge JSON for the back-or-close command, with equality
 * and hashing based only on that nullable Boolean.
 */
package app.tiny.bridge;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class BackOrCloseParams {

    @SerializedName("closeWeb")
    public Boolean closeWeb;

    public final Boolean getCloseWeb() {
        return closeWeb;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof BackOrCloseParams)) {
            return false;
        } else {
            BackOrCloseParams other = (BackOrCloseParams) o;
            return Intrinsics.areEqual(this.closeWeb, other.closeWeb);
        }
    }


    @Override
    public String toString() {
        return "BackOrCloseParams(closeWeb=" + this.closeWeb + ")";
    }

    @Override
    public int hashCode() {
        Boolean closeWeb = this.closeWeb;
        // A null flag hashes to 0, which is consistent with equals treating two null flags as
        // equal.
        return closeWeb == null ? 0 : closeWeb.hashCode();
    }
}
