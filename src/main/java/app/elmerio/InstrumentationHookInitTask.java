/*
 * Installs the instrumentation hook on the main thread, in the main process only. It waits on the
 * application attach barrier instead of the ModuleHolder barrier that BaseInitTask gives
 * main-thread tasks. Its predecessor tasks still come from the base map or the base default.
 */
package app.elmerio;

import app.hook.InstrumentationHook;
import app.startup.ApplicationAttachBarrierTask;
import app.startup.base.BarrierTask;
import app.system.AppEnvironment;

import arrays.ArrayUtils;

import java.util.List;

public final class InstrumentationHookInitTask extends BaseInitTask {
    public static final InstrumentationHookInitTask INSTANCE = new InstrumentationHookInitTask();

    @Override
    public List<BarrierTask> getDependencies() {
        BarrierTask[] barriers = new BarrierTask[]{ApplicationAttachBarrierTask.INSTANCE};
        return ArrayUtils.asList(barriers);
    }

    @Override
    public void executeInner() {
        if (AppEnvironment.isMainProcess) {
            InstrumentationHook.installInstrumentation();
        }

    }

    @Override
    public String getName() {
        return "TinySprInstrumentationHookTask";
    }

    @Override
    public boolean runOnMainThread() {
        return true;
    }
}
