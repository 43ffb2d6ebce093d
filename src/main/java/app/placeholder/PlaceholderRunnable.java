/*
 * Runnable whose run does nothing, for places that need a task.
 */
package app.placeholder;

public class PlaceholderRunnable implements Runnable {
    public void run() {
    }
}
