package app.startup;

import app.startup.base.BarrierTask;

public final class ApplicationAttachBarrierTask extends BarrierTask {
    /**
     * One shared instance, so the ElmeRioTask in both process graphs depends on the same barrier.
     */
    public static final ApplicationAttachBarrierTask INSTANCE = new ApplicationAttachBarrierTask();

    @Override
    public String getName() {
        return "ApplicationAttachBarrierTask";
    }

    @Override
    public void execute() {
        // No-op: only serves as a dependency barrier for other startup tasks.
    }
}
