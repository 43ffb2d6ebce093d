package logging;

/**
 * Upload policy the server sends with a reply: NORMAL uploads as scheduled, ALL uploads everything
 * at once, NONE stops uploading.
 */
public enum LogPolicy {
    NORMAL,
    ALL,
    NONE
}
