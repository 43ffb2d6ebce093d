/*
 * Checks what App start leaves behind in the main process: the standalone lifecycle proxy, a
 * registered split, the implementations found in the Singleton registry, and the crash guard
 * installed as the default uncaught handler.
 */
package com.velbeno.drabelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.startup.StartupManager;
import app.startup.StartupScheduler;
import app.system.AppEnvironment;

import com.velbeno.drabelia.crash.TinyKwaiExcludeUncaughtExceptionHandler;
import com.velbeno.utility.singleton.Singleton;

import executor.ExceptionService;
import executor.StartupTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void theManifestsAppStartsStandaloneWithItsRegisteredParts() {
        // Robolectric built the Application class named in the manifest, so App's start has
        // already run before this test.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertTrue(AppEnvironment.isMainProcess);
        // No host app plugin: the standalone lifecycle proxy.
        assertEquals(1, AppEnvironment.connectionState);
        assertTrue(((App) RuntimeEnvironment.getApplication()).appProxy instanceof app.AppLifecycleImpl);
        // The basis split's registration list ran, and the parts come from the registry.
        assertTrue(AppEnvironment.splitRegistered);
        // Looked up through the Singleton registry, so these checks show which implementation the
        // registration list bound to each interface.
        assertTrue(Singleton.get(ExceptionService.class) instanceof StartupScheduler);
        assertTrue(Singleton.get(StartupTask.class) instanceof StartupManager);
        // This is the same guard that the crash tests cast and rewire.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof TinyKwaiExcludeUncaughtExceptionHandler);
    }
}
