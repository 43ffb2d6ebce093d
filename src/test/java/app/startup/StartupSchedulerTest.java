/*
 * Checks the startup scheduler in two ways. The first test checks that one App start has run every
 * task in the main process's startup graph, pumping the main looper and waiting on each task's
 * finish latch. The second schedules two tasks through TaskScheduler and runs them by hand to show
 * that a task waits for the task it depends on.
 */
package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import app.system.AppEnvironment;
import app.task.TaskScheduler;

import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class StartupSchedulerTest {

    @Test
    public void oneAppStartRunsTheWholeMainProcessGraph() throws Exception {
        assertTrue(AppEnvironment.isMainProcess);
        // The main process's graph holds 14 tasks; adding or removing one changes this count.
        assertEquals(14, StartupScheduler.startupTasks.size());
        for (StartupScheduler.TaskEntry entry : StartupScheduler.startupTasks) {
            // Main-thread tasks run as the main looper idles, the others on the IO pool.
            for (int i = 0; i < 50 && !entry.task.isFinished(); i++) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                // Each pass idles the main looper, then waits up to 100 ms on the latch, so a task
                // gets 50 passes, about 5 s, to finish.
                entry.task.finishLatch.await(100, TimeUnit.MILLISECONDS);
            }
            assertTrue(entry.task.getTaskName(), entry.task.isFinished());
        }
    }

    @Test
    public void aTaskRunsOnlyAfterTheTasksItDependsOn() throws Exception {
        List<String> ran = Collections.synchronizedList(new ArrayList<>());
        DependencyTask first = new DependencyTask() {
            @Override
            public void execute() {
                ran.add("first");
            }
        };
        DependencyTask second = new DependencyTask() {
            @Override
            public void execute() {
                ran.add("second");
            }

            @Override
            public List<DependencyTask> getDependencyTasks() {
                return List.of(first);
            }
        };
        TaskScheduler.INSTANCE.schedule(List.of(first, second));

        second.run();
        // Running the second before its dependency has finished does not start it.
        assertFalse(second.started);

        // The end of the first hands the second to the IO pool.
        first.run();
        assertTrue(second.finishLatch.await(5, TimeUnit.SECONDS));
        assertEquals(List.of("first", "second"), ran);
    }
}
