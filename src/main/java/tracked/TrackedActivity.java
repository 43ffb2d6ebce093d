package tracked;

/**
 * Marks an activity that TinySprKwaiActivityContext keeps as the last tracked activity.
 */
public interface TrackedActivity {
}
