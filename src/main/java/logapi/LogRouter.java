package logapi;

/**
 * Seals sensitive log batches before they are uploaded.
 */
public interface LogRouter {
    byte[] encrypt(byte[] data);
}
