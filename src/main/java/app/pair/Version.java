/*
 * Version whose major, minor and patch parts must each lie in 0–255. They are packed into one int
 * code that drives equality, hashing and ordering. CURRENT comes from VersionConstants.
 */
package app.pair;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.IntRange;

public final class Version implements Comparable<Version> {
    public final int code;
    public final int major;
    public final int minor;
    public final int patch;
    public static final Version CURRENT = VersionConstants.create();

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.code = encode(major, minor, patch);
    }

    /**
     * Example: 1.7.21 packs to (1<<16)+(7<<8)+21 = 65536+1792+21 = 67349. Each part fits in 8
     * bits, so distinct versions never share a code and codes compare like versions. A part such
     * as 256 or -1 throws.
     */
    public final int encode(int major, int minor, int patch) {
        if (new IntRange(0, 255).contains(major) && new IntRange(0, 255).contains(minor) && new IntRange(0, 255).contains(patch)) {
            return (major << 16) + (minor << 8) + patch;
        }
        throw new IllegalArgumentException("Version components are out of range: " + major + '.' + minor + '.' + patch);
    }

    @Override
    public int hashCode() {
        return this.code;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.major);
        sb.append('.');
        sb.append(this.minor);
        sb.append('.');
        sb.append(this.patch);
        return sb.toString();
    }

    @Override
    public int compareTo(Version version) {
        Intrinsics.checkNotNullParameter(version, "other");
        // Codes lie between 0 and 16777215, so this subtraction cannot overflow.
        return this.code - version.code;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        Version version = obj instanceof Version ? (Version) obj : null;
        return (version == null || this.code != version.code) ? false : true;
    }
}
