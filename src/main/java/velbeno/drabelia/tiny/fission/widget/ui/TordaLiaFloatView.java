/*
 * Floating pendant view. The constructor finds the cheer image and the close area and attaches the
 * shared close listener. loadCheerBitmap fetches the icon URL from PlayCoinConfig through
 * TinyImageCache, and onBitmapLoaded puts the result on the image. A tap on the body opens the
 * pendant link by asking ITinyBusinessPlugin for an intent and starting it from the view's
 * context.
 */
package velbeno.drabelia.tiny.fission.widget.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.velbeno.drabelia.ioc.ITinyBusinessPlugin;
import com.velbeno.utility.plugin.PluginManager;

import app.cache.TinyImageCache;

import app.utils.ShareBackLinkChecker;

import io.reactivex.functions.Consumer;

import kwai.lite.video.R;

import tiny.fission.FloatStatLogger;

import app.playcoin.PlayCoinConfig;

public final class TordaLiaFloatView extends TinyFloatRootView {


    @Override
    public int getLayoutResId() {
        return R.layout.auv;
    }

    public final ImageView cheerView;
    public final View closeViewClickArea;

    public final ImageView getImageView() {
        return this.cheerView;
    }

    public final View getCloseImageView() {
        return this.closeViewClickArea;
    }

    @Override
    public boolean isTouchInside(int left, int top, int scroll) {
        // Every touch counts as inside, whatever the coordinates.
        return true;
    }

    @Override
    public void onClick() {
        FloatStatLogger.logWidgetClick(false);
        ITinyBusinessPlugin plugin = PluginManager.get(ITinyBusinessPlugin.class);
        // The intent arrives asynchronously, and any error goes to ErrorConsumer and is dropped,
        // so a failed link gives no feedback.
        plugin
            .createIntentObservable(PlayCoinConfig.getPendantLinkUrl(), true, true, null)
            .subscribe(new Consumer<Intent>() {
            public final void startIntent(Intent intent) {
                Context activity = getContext();
                // Guards against the view's context being null by the time the intent arrives.
                if (activity != null) {
                    activity.startActivity(intent);
                }
            }

            @Override
            public void accept(Intent intent) {
                startIntent(intent);
            }
        }, ErrorConsumer.INSTANCE);
    }

    public static void reloadCheer(TordaLiaFloatView floatView, Function1<Object, Unit> callback, int i) {
        // Reloads with no callback, so only the image is updated.
        floatView.loadCheerBitmap(null);
    }

    public TordaLiaFloatView(Context context) {
        super(context);
        this.cheerView = (ImageView) findViewById(R.id.cheer);
        View view = findViewById(R.id.close_view_click_area);
        this.closeViewClickArea = view;
        // Every float view uses the same singleton listener, so they all share one close action.
        view.setOnClickListener(CloseClickListener.INSTANCE);
    }

    public final void loadCheerBitmap(Function1<Object, Unit> callback) {
        String icon = PlayCoinConfig.getNormalPendantIcon();
        if (icon == null) {
            return;
        }

        // An empty icon URL means no request is made and the current image stays.
        if (TextUtils.isEmpty(icon)) {
            return;
        }

        TinyImageCache.Request request = TinyImageCache.newRequest(getContext());
        request.url(icon);
        // The success callback goes through onBitmapLoaded, which checks that the activity is
        // still alive before touching the view.
        request.onSuccess(o -> onBitmapLoaded(TordaLiaFloatView.this, callback, o));
        TinyImageCache.Request.start(request, null, 1);
    }

    /**
     * Only a Bitmap result is set on the image, but the callback gets any result; both are skipped
     * when the activity is gone, and Unit.INSTANCE is always returned.
     */
    public static final Unit onBitmapLoaded(TordaLiaFloatView view, Function1<Object, Unit> callback, Object obj) {
        // skip the update once the hosting activity is gone
        Activity activity = ShareBackLinkChecker.getActivity(view.getContext());
        if (!ShareBackLinkChecker.isActivityAlive(activity)) {
            return Unit.INSTANCE;
        }
        if (obj instanceof Bitmap) {
            view.getImageView().setImageBitmap((Bitmap) obj);
        }
        if (callback != null) {
            callback.invoke(obj);
        }
        return Unit.INSTANCE;
    }

}
