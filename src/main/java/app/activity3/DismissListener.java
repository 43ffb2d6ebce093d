package app.activity3;

/**
 * Told when a popup task has finished showing, so the next one may start.
 */
public interface DismissListener {
    void onDismiss();
}
