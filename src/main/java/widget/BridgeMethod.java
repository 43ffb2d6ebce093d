package widget;

/**
 * A window that CommandKey moves: told each step of the move, then asked to keep where it ended.
 */
public interface BridgeMethod {
    void savePosition();

    /**
     * The previous (left, top) and the new (right, bottom) point of the move.
     */
    void onBoundsChanged(int left, int top, int right, int bottom);
}
