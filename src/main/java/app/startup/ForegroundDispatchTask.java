/*
 * A Runnable that forwards to StartupManager.dispatchForeground, which times the task's
 * onForeground call for the given manager.
 */
package app.startup;

public final class ForegroundDispatchTask implements Runnable {
    public final StartupManager owner;
    public final StartupTask task;

    public ForegroundDispatchTask(StartupManager owner, StartupTask task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        StartupManager.dispatchForeground(this.owner, this.task);
    }
}
