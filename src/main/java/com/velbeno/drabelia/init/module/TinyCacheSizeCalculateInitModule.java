package com.velbeno.drabelia.init.module;

import app.diagnostics.DebugInfo;
import app.startup.StartupTask;
import app.storage.StorageUsage;
import app.system.AppEnvironment;

/**
 * Measures the app's disk use (data, cache and code sizes) the first time the app goes to the
 * background, off the main thread, and keeps it in the diagnostics.
 */
public class TinyCacheSizeCalculateInitModule extends StartupTask {
    public boolean calculated;

    @Override
    public String getKey() {
        return "TinyCacheSizeCalculateInitModule";
    }

    @Override
    public void onBackground() {
        if (calculated) {
            return;
        }
        calculated = true;
        runAsync(() -> StorageUsage.INSTANCE.observeDiskSize(AppEnvironment.getApplication())
                .subscribe(bean -> DebugInfo.put("tiny_disk_size", bean.toString()), error -> {
                }));
    }
}
