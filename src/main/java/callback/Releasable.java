/*
 * Declares one close method that, unlike Closeable's, throws no checked exception.
 */
package callback;

/**
 * 可释放一些资源.
 */
public interface Releasable {
    void close();
}
