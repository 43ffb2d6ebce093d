/*
 * Startup task that calls AppInitializer.init and keeps every thread, barrier and dependency
 * default from BaseInitTask.
 */
package app.elmerio;

import android.app.Application;

import app.core.AppInitializer;
import app.system.AppEnvironment;

public final class AzerothInitTask extends BaseInitTask {
    public static final AzerothInitTask INSTANCE = new AzerothInitTask();

    @Override
    public void executeInner() {
        Application application = AppEnvironment.application;
        AppInitializer.init();
    }

    @Override
    public String getName() {
        return "TinySprAzerothInitTask";
    }
}
