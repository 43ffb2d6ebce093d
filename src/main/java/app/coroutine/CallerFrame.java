/*
 * Exposes a link from one frame to its caller's frame.
 */
package app.coroutine;

public interface CallerFrame {
    CallerFrame getCallerFrame();
}
