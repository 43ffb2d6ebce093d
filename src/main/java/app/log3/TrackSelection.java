package app.log3;

/**
 * Marks an activity whose starts of other activities are logged.
 */
public interface TrackSelection {
}
