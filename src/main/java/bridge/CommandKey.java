package bridge;

/**
 * One resolved address of a host, as the web container's host hook filters them.
 */
public interface CommandKey {
    String getIp();
}
