package lifecycle;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import app.util3.ContextUtils;

import com.drabelia.android.syleVex.TalsaTix;

import java.util.List;

/**
 * Whether the view's activity is still the top of its task: when it pauses while on top, the
 * whole app went away (appPause); when another activity of the app covers it, only the page did
 * (pagePause).
 */
public final class TopTask {
    private final TalsaTix view;

    public TopTask(TalsaTix view) {
        this.view = view;
    }

    /** unknown is the answer when the task's top activity can't be read. */
    public boolean isActive(boolean unknown) {
        Activity activity = ContextUtils.findViewActivity(view);
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return unknown;
        }
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        try {
            List<ActivityManager.AppTask> tasks = manager.getAppTasks();
            for (ActivityManager.AppTask task : tasks) {
                ActivityManager.RecentTaskInfo info = task.getTaskInfo();
                if (info.taskId == activity.getTaskId() && info.topActivity != null) {
                    return info.topActivity.equals(activity.getComponentName());
                }
            }
        } catch (RuntimeException e) {
            return unknown;
        }
        return unknown;
    }
}
