/*
 * Bundles message bytes with a list of ids and two flags for upload. Equality and the hash cover
 * the byte contents, the ids and both flags, and only the latest-log flag can change after
 * construction.
 */
package app.logging2;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Message bytes to upload together with their ids and flags.
 */
public final class UploadInfo {

    public final byte[] data;
    public final List<Long> ids;

    public final boolean sensitive;

    /**
     * Unlike the other fields this one is not final; because hashCode depends on it, changing it
     * while the object is a key in a hash map or an element of a hash set breaks lookup.
     */
    public boolean latestLog;

    public UploadInfo(byte[] msg, List<Long> ids, boolean isSensitive, boolean isLatestLog) {
        // A null ids list makes Kotlin's check throw at construction, while a null msg is
        // accepted.
        Intrinsics.checkNotNullParameter(ids, "ids");
        this.data = msg;
        this.ids = ids;
        this.sensitive = isSensitive;
        this.latestLog = isLatestLog;
    }

    public UploadInfo(byte[] msg, List<Long> ids, boolean isSensitive) {
        this(msg, ids, isSensitive, false);
    }

    public final List<Long> getIds() {
        return this.ids;
    }

    public final byte[] getData() {
        return this.data;
    }

    public final boolean isSensitive() {
        return this.sensitive;
    }

    public final boolean isLatestLog() {
        return this.latestLog;
    }

    public final void setLatestLog(boolean latestLog) {
        this.latestLog = latestLog;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof UploadInfo) {
                // Byte arrays are compared by content, not reference, so two instances whose
                // separate arrays hold equal bytes are equal.
                if (Arrays.equals(this.data, ((UploadInfo) o).data)
                        && Intrinsics.areEqual(this.ids, ((UploadInfo) o).ids)
                        && this.sensitive == ((UploadInfo) o).sensitive
                        && this.latestLog == ((UploadInfo) o).latestLog) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Worked example: null data, an empty ids list (hash 1), sensitive true and latestLog
        // false give 0, then (0 + 1) * 31 = 31, then (31 + 1) * 31 = 992, and the result is 992 +
        // 0 = 992.
        int result = (this.data != null ? Arrays.hashCode(this.data) : 0) * 31;
        result = (result + (this.ids != null ? this.ids.hashCode() : 0)) * 31;
        result = (result + (this.sensitive ? 1 : 0)) * 31;
        return result + (this.latestLog ? 1 : 0);
    }

    public String toString() {
        return "UploadInfo(msg=" + Arrays.toString(this.data) + ", ids=" + this.ids + ", isSensitive=" + this.sensitive + ", isLatestLog=" + this.latestLog + ")";
    }
}
