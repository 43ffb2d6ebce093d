package app.router;

/**
 * Marks an activity that takes incoming links for the app.
 */
public interface RouterCallback {
}
