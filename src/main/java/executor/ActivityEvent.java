package executor;

/**
 * Activity lifecycle step handed to the init modules.
 */
public enum ActivityEvent {
    CREATE,
    DESTROY
}
