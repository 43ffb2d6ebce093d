package lifecycle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.tiny.discovery.TinyDiscoveryKt;

import com.velbeno.drabelia.tiny.discovery.data.TinyDataProcessor;
import com.velbeno.drabelia.tiny.discovery.data.TinyDiscoveryPhoto;
import com.velbeno.drabelia.tiny.discovery.data.TinyDiscoveryResponse;
import com.velbeno.drabelia.tiny.networking.TinyKwaiAPIException;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Loads the interest-discovery feed for a screen and hands the photos to it on the main thread.
 * A fragment's request lasts as long as its view: it is dropped when the view is destroyed.
 */
public final class LifecycleBinder {

    public interface LifecycleAware {
        void onPhotosLoaded(List<TinyDiscoveryPhoto> photos);

        /**
         * code is the server's result code, or -1 when the request or its parsing failed.
         */
        void onLoadFailed(int code, String message);
    }

    private LifecycleBinder() {
    }

    public static void register(final LifecycleAware aware) {
        final Disposable request = TinyDiscoveryKt.requestDiscoveryFeed()
                .map(response -> TinyDataProcessor.INSTANCE.covertResponse((TinyDiscoveryResponse) response))
                .subscribe(photos -> aware.onPhotosLoaded((List<TinyDiscoveryPhoto>) photos), error -> {
                    Throwable throwable = (Throwable) error;
                    int code = throwable instanceof TinyKwaiAPIException ? ((TinyKwaiAPIException) throwable).errorCode : -1;
                    aware.onLoadFailed(code, String.valueOf(throwable.getMessage()));
                });
        LifecycleOwner owner = aware instanceof Fragment ? ((Fragment) aware).getViewLifecycleOwner()
                : aware instanceof LifecycleOwner ? (LifecycleOwner) aware : null;
        if (owner != null) {
            owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(@NonNull LifecycleOwner source) {
                    request.dispose();
                }
            });
        }
    }
}
