package lifecycle;

/**
 * Marks an activity that only passes on to another one (the launcher): launch tracking does not
 * count it as the launched page.
 */
public interface LastActivityListener {
}
