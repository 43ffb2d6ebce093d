package util.collect;

/**
 * Subclasses supply compare, and a result of zero means the ranges match.
 */
public abstract class ByteArrayComparator {

    /**
     * Returns {@code true} when {@link #compare} reports zero for {@code len} bytes of {@code buf} from position 0.
     */
    public final boolean matches(byte[] buf, int len) {
        return compare(0, buf, 0, len) == 0;
    }

    public abstract int compare(int pos1, byte[] buf2, int pos2, int len2);
}
