package lookup;

/**
 * Marks an activity that TinySprKwaiActivityContext keeps as the last lookup activity.
 */
public interface LookupActivity {
}
