package app.playback;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Whether the interest-discovery page is shown over the home page (status 1) or not (0); each
 * setStatus tells the status observers again.
 */
public final class PlaybackStats {
    private static final BehaviorSubject<Integer> showStatus = BehaviorSubject.createDefault(0);

    private PlaybackStats() {
    }

    public static int getStatus() {
        return showStatus.getValue();
    }

    public static void setStatus(boolean shown) {
        showStatus.onNext(shown ? 1 : 0);
    }

    public static boolean isDiscoveryPageVisible() {
        return getStatus() == 1;
    }

    public static Observable<Integer> getShowStatusObservable() {
        return showStatus.hide();
    }
}
