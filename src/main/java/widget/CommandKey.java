package widget;

import android.os.Handler;
import android.os.Looper;
import android.widget.Scroller;

import app.system.AppEnvironment;

/**
 * Moves a window by a distance over a duration, one frame at a time on the main thread, and saves
 * its position when the move ends.
 */
public final class CommandKey implements Runnable {
    public final BridgeMethod target;
    public final Scroller scroller = new Scroller(AppEnvironment.getApplication());
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int lastX;
    public int lastY;

    public CommandKey(BridgeMethod target) {
        this.target = target;
    }

    /**
     * A move still running is replaced by this one from where the window stands.
     */
    public void start(int dx, int dy, int duration) {
        handler.removeCallbacks(this);
        scroller.forceFinished(true);
        lastX = 0;
        lastY = 0;
        scroller.startScroll(0, 0, dx, dy, duration);
        handler.post(this);
    }

    @Override
    public void run() {
        if (scroller.computeScrollOffset()) {
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();
            target.onBoundsChanged(lastX, lastY, x, y);
            lastX = x;
            lastY = y;
            handler.post(this);
        } else {
            target.savePosition();
        }
    }
}
