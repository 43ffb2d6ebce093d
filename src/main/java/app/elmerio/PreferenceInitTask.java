/*
 * Installs a Gson-backed Storage provider into StorageFacade. It reports priority 100, the only
 * non-zero priority in this package, has no predecessor tasks and waits only on the application
 * attach barrier. The provider serializes values to JSON, parses JSON into a given type and
 * returns SharedPreferences by file name.
 */
package app.elmerio;

import app.prefs.Storage;
import app.prefs.StorageFacade;
import app.startup.ApplicationAttachBarrierTask;
import app.startup.base.BarrierTask;
import app.system.AppEnvironment;

import arrays.ArrayUtils;

import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask;

import net.ellazo.GsonHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class PreferenceInitTask extends BaseInitTask {
    public static final PreferenceInitTask INSTANCE = new PreferenceInitTask();

    @Override
    public List<BarrierTask> getDependencies() {
        BarrierTask[] barriers = new BarrierTask[]{ApplicationAttachBarrierTask.INSTANCE};
        return ArrayUtils.asList(barriers);
    }

    @Override
    public void executeInner() {
        StorageFacade.setProvider(new PreferenceInitTask.PreferenceSerializer());
    }

    @Override
    public List<DependencyTask> getDependencyTasks() {
        List<DependencyTask> dependencyTasks = new ArrayList<>();
        // An empty list, unlike the base default, so this task waits on no other task and no
        // taskDependencies entry applies.
        return dependencyTasks;
    }

    @Override
    public int getPriority() {
        return 100;
    }

    @Override
    public String getName() {
        return "PreferenceInitTask";
    }

    @Override
    public boolean runOnMainThread() {
        return true;
    }

    public static final class PreferenceSerializer implements Storage {
        @Override
        public String serialize(Object value) {
            // A null value gives null, while a Gson failure gives an empty string, so callers can
            // tell the two apart.
            if (value == null) {
                return null;
            } else {
                String result;
                try {
                    result = GsonHolder.INSTANCE.getGson().toJson(value);
                } catch (Throwable e) {
                    result = "";
                }
                return result;
            }
        }

        @Override
        public String getString(String key) {
            // Returns an empty string for every key.
            return "";
        }

        @Override
        public <T> T getValue(String fileName) {
            // A null name falls back to "drabelia-video". Mode 0 is MODE_PRIVATE. The cast is
            // unchecked, so a caller expecting anything but SharedPreferences fails at its own
            // assignment.
            String name = fileName;
            if (fileName == null) {
                name = "drabelia-video";
            }

            return (T) AppEnvironment.getApplication().getSharedPreferences(name, 0);
        }

        @Override
        public <D> D getTyped(String json, Type type) {
            // Nothing here catches Gson parse errors, unlike serialize, so malformed JSON throws
            // to the caller.
            return GsonHolder.INSTANCE.getGson().fromJson(json, type);
        }
    }
}
