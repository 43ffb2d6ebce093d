/*
 * Requests runtime permissions through a headless fragment and reports the outcome as an
 * Observable. Each subscription finds or adds the fragment under one tag, gives it a fresh
 * subject, asks for the permissions and returns the subject's first value; the fragment's result
 * callback folds all grant results into one boolean.
 */
package permission;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

/**
 * Asks for runtime permissions through a view-less fragment of the activity; emits true only
 * when every one was granted.
 */
public final class PermissionRequester {
    private static final String TAG = "PermissionRequester";

    private final FragmentActivity activity;

    public PermissionRequester(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            FragmentManager manager = activity.getSupportFragmentManager();
            RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new RequestFragment();
                // commitNow attaches the fragment before requestPermissions is called on it.
                manager.beginTransaction().add(fragment, TAG).commitNow();
            }
            PublishSubject<Boolean> result = PublishSubject.create();
            // Each request replaces the subject, so the next result reaches only the latest
            // subscriber.
            fragment.results = result;
            fragment.requestPermissions(permissions, 42);
            return result.take(1);
            // The fragment is added and asked on the main thread, whichever thread subscribes.
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    public static final class RequestFragment extends Fragment {
        PublishSubject<Boolean> results;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // Starts false for an empty result, such as an interrupted request. Example: GRANTED
            // then DENIED gives true, then false.
            boolean granted = grantResults.length > 0;
            for (int grant : grantResults) {
                granted &= grant == PackageManager.PERMISSION_GRANTED;
            }
            if (results != null) {
                results.onNext(granted);
            }
        }
    }
}
