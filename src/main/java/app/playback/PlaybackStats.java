package app.playback;

import app.common.TinyPrefs;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Process-wide state of the interest-discovery page: whether it is shown over the home page
 * (status 1), hidden (2) or not decided yet (0), and whether its first video frame has shown.
 */
public final class PlaybackStats {
    public static final PlaybackStats INSTANCE = new PlaybackStats();

    private static final BehaviorSubject<Integer> showStatus = BehaviorSubject.createDefault(0);
    /** Emits true once, when the first frame of a discovery video shows. */
    private static final BehaviorSubject<Boolean> firstFrame = BehaviorSubject.create();

    private PlaybackStats() {
    }

    public static int getStatus() {
        return showStatus.getValue();
    }

    /**
     * Tells the status observers again; shown false means hidden (2).
     */
    public static void setStatus(boolean shown) {
        showStatus.onNext(shown ? 1 : 2);
    }

    public static boolean isDiscoveryPageVisible() {
        return getStatus() == 1;
    }

    public static Observable<Integer> getShowStatusObservable() {
        return showStatus.hide();
    }

    public static int getDiscoveryState() {
        return getStatus();
    }

    public static int getMode() {
        return getStatus();
    }

    /**
     * The discovery page is shown once per install: until the home activity has entered it.
     */
    public static boolean shouldShowDiscovery() {
        return !TinyPrefs.isHasEnterInterestPage();
    }

    public static void markDiscoveryShown() {
        setStatus(true);
    }

    public static void resetDiscovery() {
        setStatus(false);
    }

    public static void onFirstFrame() {
        if (!isFirstFrameShown()) {
            firstFrame.onNext(Boolean.TRUE);
        }
    }

    public static boolean isFirstFrameShown() {
        return firstFrame.hasValue();
    }

    public static Observable<Boolean> firstFrameObservable() {
        return firstFrame.hide();
    }

    public static Observable<Boolean> observeState() {
        return firstFrameObservable();
    }
}
