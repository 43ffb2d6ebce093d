/*
 * Hooks package manager checks through PackageCheckHook, keeping the base task's thread, barrier
 * and dependency defaults.
 */
package app.elmerio;

import app.hook.PackageCheckHook;

public final class PMHookInitTask extends BaseInitTask {
    public static final PMHookInitTask INSTANCE = new PMHookInitTask();

    @Override
    public void executeInner() {
        PackageCheckHook.hookPackageManager();
    }

    @Override
    public String getName() {
        return "TinyPMHookTask";
    }
}
