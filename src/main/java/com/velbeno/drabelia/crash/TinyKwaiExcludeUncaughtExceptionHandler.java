/*
 * Decides which crashes the app survives. Building a handler keeps the previous default handler
 * and posts a task to the front of the main queue that runs the looper inside a catch-and-retry
 * loop. A throwable escaping a UI message is checked by isExcludedException and, if excluded, the
 * looper is entered again. Uncaught throwables on other threads reach uncaughtException, which in
 * every process goes to uncaughtImpl and uses a smaller set of checks. The checks share
 * buildStackSummary, which flattens the top stack frames into one string for substring matching,
 * and excluded throwables are logged to the crash reporter, except a finalizer timeout, which is
 * dropped silently.
 */
package com.velbeno.drabelia.crash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.WindowManager;

import com.dalrario.oversea.platform.app.ErrorActivity;
import com.velbeno.bugly.CrashReporter;
import com.velbeno.drabelia.core.TinySprKwaiActivityContext;
import com.velbeno.utility.TextUtils;

import app.diagnostics.DebugInfo;

import app.system.AppEnvironment;

import java.io.File;
import java.util.concurrent.TimeoutException;

/**
 * Default uncaught-exception handler. Throwables on the listed exclusion paths are logged and
 * swallowed; all others open ErrorActivity and go to the handler that was default when this one
 * was built.
 */
public class TinyKwaiExcludeUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Static, so every instance posts its loop task to the same main-thread handler.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Captured at construction, so it is whatever default handler was installed before this one.
     * Background crashes that are not excluded end there.
     */
    public Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    /**
     * Prefix for the DebugInfo crash markers, giving values such as Default:UI: followed by the
     * current millis.
     */
    public final String tag;

    /**
     * Starts true and is cleared only in the main process, just before the looper is re-entered.
     * isExcludedException checks the service-creation case only while it is still true.
     */
    public boolean uiLoopActive = true;

    public TinyKwaiExcludeUncaughtExceptionHandler() {
        this.tag = "Default";

        // Keeps the main looper running so that excluded crashes on the UI thread do not kill the process
        mainHandler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                // Each pass re-enters the looper; an excluded throwable is swallowed and the next
                // pass starts, so later messages are still dispatched on the same thread.
                while (true) {
                    try {
                        if (AppEnvironment.isMainProcess) {
                            uiLoopActive = false;
                            Looper.loop();
                        } else if (AppEnvironment.isPushProcess) {
                            pushLoop();
                        } else if (AppEnvironment.isMessageSdkProcess) {
                            msgLoop();
                        } else if (AppEnvironment.isSogameProcess) {
                            gameLoop();
                        } else {
                            othersLoop();
                        }
                    } catch (Throwable t) {
                        // A throwable that is not excluded is marked, with the marker put only if
                        // absent, and rethrown out of the task to the thread's uncaught-exception
                        // handler.
                        if (!isExcludedException(t)) {
                            DebugInfo.putIfAbsent("ExCatcher", tag + ":UI:" + System.currentTimeMillis());
                            throw t;
                        }
                    }
                }
            }
        });
    }

    /**
     * The per-process loop methods all just enter the looper.
     */
    public static void msgLoop() {
        Looper.loop();
    }

    public static void pushLoop() {
        Looper.loop();
    }

    public static void gameLoop() {
        Looper.loop();
    }

    public static void othersLoop() {
        Looper.loop();
    }

    /**
     * Looks only at the latest recorded activity. When it is one of three named third-party
     * activities, it is finished, any failure while finishing is ignored, and true is returned
     * whatever the throwable was.
     */
    public final boolean finishKnownActivity() {
        Activity lastActivity = TinySprKwaiActivityContext.getInstance().getLastActivity();
        if (lastActivity != null) {
            if (lastActivity.getClass().getName().equals("com.google.android.gms.ads.AdActivity")) {
                try {
                    lastActivity.finish();
                } catch (Throwable t) {
                    // ignore
                }
                return true;
            } else if (lastActivity.getClass().getName().equals("com.facebook.FacebookActivity")
                    || lastActivity.getClass().getName().equals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity")) {
                try {
                    lastActivity.finish();
                } catch (Throwable t) {
                    // ignore
                }
                return true;
            }
        }

        return false;
    }

    public final void logNativeLibs() {
        // Runs only on API 21 and 22. For each of two name fragments it records the first matching
        // file under the native library directory, or "not found", then walks that directory.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt == Build.VERSION_CODES.LOLLIPOP || sdkInt == Build.VERSION_CODES.LOLLIPOP_MR1) {
            // records where the native libraries were found
            android.os.Process.myPid();
            String libPath = AppEnvironment.getApplication().getApplicationInfo().nativeLibraryDir;
            File root = new File(libPath);

            if (root.exists() && root.isDirectory()) {
                File file = findFileContaining(root, "c++_shared");
                String path = file == null ? "not found" : file.getAbsolutePath();
                DebugInfo.put("c++_shared so path", path);

                file = findFileContaining(root, "klink");
                path = file == null ? "not found" : file.getAbsolutePath();
                DebugInfo.put("kink so path", path);

                logFileTree(root);
            }
        }
    }

    /**
     * Each check logs the throwable and returns true on its first match, so the order decides
     * which check claims it. finishKnownActivity runs before any type test and also finishes the
     * activity, so every throwable is excluded while one of its three activities is the latest.
     */
    public boolean isExcludedException(Throwable e) {
        // Applies only on API 30 while uiLoopActive is still true, matching service creation
        // anywhere in the top ten frames.
        if (uiLoopActive && Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
            String stackInfo = buildStackSummary(e, 10);
            if (!TextUtils.isEmpty(stackInfo) && stackInfo.contains("android.app.ActivityThread.handleCreateService")) {
                CrashReporter.logException(e);
                return true;
            }
        }

        if (finishKnownActivity()) {
            CrashReporter.logException(e);
            return true;
        }

        if (isAnimatorError(e)) {
            CrashReporter.logException(e);
            return true;
        }

        if (isWebViewLockError(e)) {
            CrashReporter.logException(e);
            return true;
        }

        if (isParcelableError(e)) {
            CrashReporter.logException(e);
            return true;
        }

        if (isRemoteError(e)) {
            CrashReporter.logException(e);
            return true;
        }

        if (isSecurityError(e)) {
            CrashReporter.logException(e);
            return true;
        }

        if (isLottieError(e)) {
            CrashReporter.logException(e);
            return true;
        }

        if (isBadTokenError(e)) {
            CrashReporter.logException(e);
            return true;
        }

        if (isGmsError(e)) {
            CrashReporter.logException(e);
            return true;
        }

        if (isResourceNotFoundError(e)) {
            CrashReporter.logException(e);
            return true;
        }

        if (isActivityThreadError(e)) {
            CrashReporter.logException(e);
            return true;
        }

        return false;
    }

    // resource lookups failing inside the Chromium WebView
    public final boolean isResourceNotFoundError(Throwable e) {
        String exceptionMsg = e.getMessage();
        // Matches on the exception type or only on its message text, so a wrapping exception whose
        // message names the not-found error qualifies too.
        if (e instanceof Resources.NotFoundException ||
                (exceptionMsg != null && exceptionMsg.contains("Resources$NotFoundException"))) {
            String stackInfo = buildStackSummary(e, 10);
            if (!TextUtils.isEmpty(stackInfo) && (stackInfo.contains("org.chromium.content.browser") ||
                    stackInfo.contains("org.chromium.android_webview"))) {
                return true;
            } else {
                // A not-found error outside the two web view packages is not excluded but leaves a
                // Res-Catch marker.
                DebugInfo.putIfAbsent("Res-Catch", "caughtEx  false");
            }
        }
        return false;
    }

    // bad window tokens in the push process or from a Toast being shown
    public final boolean isBadTokenError(Throwable e) {
        boolean found = false;
        Throwable t = e;
        // Walks the cause chain until a BadTokenException is found, so a wrapped one counts. The
        // Toast frame test below still uses the outer throwable's stack.
        while (!found && t != null) {
            found = t instanceof WindowManager.BadTokenException;
            t = t.getCause();
        }

        if (found) {
            String stackInfo = buildStackSummary(e, 10);
            // In the push process any bad token is excluded. Elsewhere it is excluded only when
            // the top ten frames include the Toast show handler.
            if (AppEnvironment.isPushProcess) {
                DebugInfo.putIfAbsent("BadToken", "caughtEx = PushDialogShow");
                return true;
            } else if (stackInfo.contains("android.widget.Toast$TN.handleShow")) {
                return true;
            }
        }

        return false;
    }

    // SuperNotCalledException from ProfileActivity, Fresco drawee NPEs and Lottie / AnimatorSet NPEs
    public final boolean isLottieError(Throwable e) {
        String simpleName = e.getClass().getSimpleName();
        // A SuperNotCalledException is decided here alone: true only if its message names
        // ProfileActivity, and no later test runs for it.
        if ("SuperNotCalledException".equals(simpleName)) {
            String exceptionMsg = e.getMessage();
            return !TextUtils.isEmpty(exceptionMsg) && exceptionMsg.contains("ProfileActivity");
        }

        if (isFrescoDraweeError(e)) {
            return true;
        }

        if (e instanceof NullPointerException) {
            String stackInfo = buildStackSummary(e, 6);
            String exceptionMsg = e.getMessage();

            // Only the top six frames are searched for the Lottie drawable, and the message must
            // also name the lazy task or a List.size call.
            if (!TextUtils.isEmpty(stackInfo) && stackInfo.contains("com.airbnb.lottie.LottieDrawable")
                    && (!TextUtils.isEmpty(exceptionMsg) && (exceptionMsg.contains("com.airbnb.lottie.LottieDrawable$LazyCompositionTask")
                    || exceptionMsg.contains("java.util.List.size")))) {
                return true;
            }

            // The AnimatorSet case applies only below API 23 and is matched on the message alone.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                    && (!TextUtils.isEmpty(exceptionMsg) && exceptionMsg.contains("android.animation.AnimatorSet.mTerminated"))) {
                return true;
            }
        }

        return false;
    }

    public final boolean isFrescoDraweeError(Throwable e) {
        if (e instanceof NullPointerException) {
            String exceptionMsg = e.getMessage();
            String stackInfo = buildStackSummary(e, 10);

            // Needs a non-empty message and one of two drawee controller result methods in the top
            // ten frames.
            if (!TextUtils.isEmpty(exceptionMsg) && !TextUtils.isEmpty(stackInfo)
                    && (stackInfo.contains("AbstractDraweeController.onNewResultInternal")
                    || stackInfo.contains("AbstractDraweeController.onProgressUpdateInternal"))) {
                return true;
            }
        }
        return false;
    }

    public final boolean isAnimatorError(Throwable e) {
        if (e instanceof IllegalArgumentException) {
            String stackInfo = buildStackSummary(e, 10);
            String exceptionMsg = e.getMessage();

            // Either test is enough: ObjectAnimator.animateValue in the top ten frames, or a
            // message containing Float.NaN.
            if ((!TextUtils.isEmpty(stackInfo) && stackInfo.contains("android.animation.ObjectAnimator.animateValue"))
                    || (!TextUtils.isEmpty(exceptionMsg) && exceptionMsg.contains("Float.NaN"))) {
                return true;
            }
        }

        return false;
    }

    // missing classes while the system creates a service, receiver or activity
    public final boolean isActivityThreadError(Throwable e) {
        // Only the immediate cause is tested for ClassNotFoundException, not the whole chain.
        if (e instanceof RuntimeException && e.getCause() instanceof ClassNotFoundException) {
            String stackInfo = buildStackSummary(e, 10);
            if (!TextUtils.isEmpty(stackInfo) && (stackInfo.contains("android.app.ActivityThread.handleCreateService")
                    || stackInfo.contains("android.app.ActivityThread.handleReceiver")
                    || stackInfo.contains("android.app.ActivityThread.handleLaunchActivity"))) {
                return true;
            }
        }

        return false;
    }

    public final boolean isGmsError(Throwable e) {
        // Branch order matters. IllegalStateException is a RuntimeException, so it is decided by
        // the ads frame test and never reaches the meta-data message test. VerifyError, being an
        // Error, takes its own branch.
        if (e instanceof NullPointerException) {
            String stackInfo = buildStackSummary(e, 10);
            return !TextUtils.isEmpty(stackInfo) && stackInfo.contains("com.google.android.gms");
        } else if (e instanceof VerifyError) {
            String stackInfo = buildStackSummary(e, 10);
            return !TextUtils.isEmpty(stackInfo) && stackInfo.contains("com.google.android.gms.dynamite_measurementdynamite");
        } else if (e instanceof IllegalStateException) {
            String stackInfo = buildStackSummary(e, 10);
            return !TextUtils.isEmpty(stackInfo) && stackInfo.contains("com.google.android.gms.ads");
        } else if (e instanceof RuntimeException) {
            String exceptionMsg = e.getMessage();
            return !TextUtils.isEmpty(exceptionMsg) &&
                    ("Illegal meta data value: the child service doesn't exist".equalsIgnoreCase(exceptionMsg)
                            || exceptionMsg.contains("Illegal meta data value"));
        } else {
            return false;
        }
    }

    /**
     * A RemoteException, DeadObjectException or remote-service failure anywhere in the cause chain
     * counts, but only when the outer throwable is a RuntimeException, so an uncaught bare
     * RemoteException returns false.
     */
    public final boolean isRemoteError(Throwable e) {
        boolean found = false;
        Throwable t = e;
        while (!found && t != null) {
            found = t instanceof RemoteException
                    || isRemoteServiceException(t)
                    || t instanceof DeadObjectException;
            t = t.getCause();
        }

        return e instanceof RuntimeException && found;
    }

    /**
     * Matches by simple class name, so the class is never referenced by type, or by a message
     * containing "deliver broadcast".
     */
    public final boolean isRemoteServiceException(Throwable t) {
        return "RemoteServiceException".equals(t.getClass().getSimpleName())
                || (t.getMessage() != null
                && t.getMessage().contains("deliver broadcast"));
    }

    /**
     * True for a SecurityException anywhere in the cause chain, on API 29 or later.
     */
    public final boolean isSecurityError(Throwable e) {
        boolean found = false;
        Throwable t = e;
        while (!found && t != null) {
            found = t instanceof SecurityException;
            t = t.getCause();
        }
        return found && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * Returns false for null. Otherwise it matches a RuntimeException whose message holds either
     * of two web view lock markers.
     */
    public final boolean isWebViewLockError(Throwable e) {
        boolean result = false;
        if (e != null) {
            String exceptionMsg = e.getMessage();
            if (e instanceof RuntimeException && !TextUtils.isEmpty(exceptionMsg) &&
                    (exceptionMsg.contains("webview_data.lock") || exceptionMsg.contains("https://crbug.com/558377"))) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Only on API 29 exactly. A BadParcelableException anywhere in the cause chain on any other
     * version returns false.
     */
    public final boolean isParcelableError(Throwable e) {
        boolean result = false;
        boolean found = false;
        Throwable t = e;
        while (!found && t != null) {
            found = t instanceof BadParcelableException;
            t = t.getCause();
        }

        if (found) {
            result = Build.VERSION.SDK_INT == Build.VERSION_CODES.Q;
        }

        return result;
    }

    /**
     * Walks the cause chain for an UnsatisfiedLinkError but counts it only when the outer
     * throwable is itself an Error and the device runs API 30.
     */
    public final boolean isNativeLinkError(Throwable e) {
        boolean match = false;
        boolean result = false;

        Throwable t = e;
        while (!match) {
            if (t instanceof UnsatisfiedLinkError) {
                match = true;
                break;
            } else {
                t = t.getCause();
                if (t == null) break;
            }
        }

        if (e instanceof Error && match) {
            result = Build.VERSION.SDK_INT == Build.VERSION_CODES.R;
        }

        return result;
    }

    /**
     * Recursively visits every file below the given one. A missing entry, or an empty or
     * unlistable directory, ends that branch.
     */
    public final void logFileTree(File file) {
        if (!file.exists()) {
            file.getAbsolutePath();
            return;
        }

        if (file.isFile()) {
            file.getAbsolutePath();
        } else if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children == null || children.length <= 0) {
                return;
            }
            // 遍历所有的文件
            for (File f : children) {
                logFileTree(f);
            }
        }
    }

    /**
     * Depth-first search in listFiles order that returns the first regular file whose name
     * contains the fragment, or null when there is none. Directory names are never matched.
     */
    public final File findFileContaining(File root, String name) {
        if (!root.exists()) {
            root.getAbsolutePath();
            return null;
        }

        if (root.isFile()) {
            root.getAbsolutePath();
            if (root.getName().contains(name)) {
                return root;
            } else {
                return null;
            }
        } else if (root.isDirectory()) {
            File[] children = root.listFiles();
            if (children == null || children.length <= 0) {
                return null;
            }
            // 遍历所有的文件
            for (File f : children) {
                File foundFile = findFileContaining(f, name);
                if (foundFile != null) {
                    return foundFile;
                }
            }
        }

        return null;
    }

    /**
     * Joins the first count frames as #class.method(line), skipping null frames: count 10 on a
     * three-frame trace gives three entries. The substring tests in the checks match against this
     * text.
     */
    public final String buildStackSummary(Throwable e, int count) {
        StackTraceElement[] stackElements = e.getStackTrace();

        if (stackElements != null) {
            StringBuilder result = new StringBuilder();
            int num = Math.min(count, stackElements.length);

            for (int i = 0; i < num; ++i) {
                StackTraceElement stackTraceElement = stackElements[i];
                if (stackTraceElement != null) {
                    result.append("#");
                    result.append(stackTraceElement.getClassName());
                    result.append(".");
                    result.append(stackTraceElement.getMethodName());
                    result.append("(");
                    result.append(stackTraceElement.getLineNumber());
                    result.append(")");
                }
            }

            return result.toString();
        }

        return "";
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Each process branch ends in uncaughtImpl, because the four per-process methods only
        // forward to it.
        if (AppEnvironment.isMainProcess) {
            uncaughtImpl(t, e);
        } else if (AppEnvironment.isPushProcess) {
            uncaughtPushImpl(t, e);
        } else if (AppEnvironment.isMessageSdkProcess) {
            uncaughtMsgImpl(t, e);
        } else if (AppEnvironment.isSogameProcess) {
            uncaughtGameImpl(t, e);
        } else {
            uncaughtOtherImpl(t, e);
        }
    }

    public void uncaughtImpl(Thread t, Throwable e) {
        // A finalizer watchdog timeout is dropped without logging and never reaches the default
        // handler.
        if ("FinalizerWatchdogDaemon".equals(t.getName()) && e instanceof TimeoutException) {
            return;
        }

        TinySprKwaiActivityContext.getInstance().getLastActivity();
        // Background-thread crashes use only four of the checks. Excluded ones are logged, and
        // handling stops here without ErrorActivity or the default handler.
        if (!(isSecurityError(e)
                || isRemoteError(e)
                || isNativeLinkError(e)
                || isGmsError(e)
        )) {
            DebugInfo.putIfAbsent("ExCatcher", tag + ":Bg:" + System.currentTimeMillis());

            // Native library paths are recorded before the crash screen opens, though
            // logNativeLibs acts only on API 21 and 22.
            if (e instanceof UnsatisfiedLinkError) {
                logNativeLibs();
            }

            // The crash screen opens in a task of its own; the crash then goes on as before.
            Context context = AppEnvironment.getApplication();
            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from the application
            // context. The throwable travels as a Serializable extra along with the process name.
            context.startActivity(new Intent(context, ErrorActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("Exception", e)
                    .putExtra("Proc", AppEnvironment.resolveProcessName(context)));
            defaultHandler.uncaughtException(t, e);
        } else {
            CrashReporter.logException(e);
        }
    }

    public void uncaughtGameImpl(Thread t, Throwable e) {
        uncaughtImpl(t, e);
    }


    public void uncaughtMsgImpl(Thread t, Throwable e) {
        uncaughtImpl(t, e);
    }

    public void uncaughtOtherImpl(Thread t, Throwable e) {
        uncaughtImpl(t, e);
    }

    public void uncaughtPushImpl(Thread t, Throwable e) {
        uncaughtImpl(t, e);
    }
}
