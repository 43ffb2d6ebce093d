/*
 * Loads the red-packet data's backgroundUrl into the dialog's background image view; bindView
 * finds that view before showBackground runs, and a null data object or an empty url leaves the
 * image as the layout defines it.
 */
package tordalia.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.cache.TinyImageCache;
import app.system.AppEnvironment;

import kwai.lite.video.R;

import velbeno.drabelia.tiny.fission.dialog.entity.TordaLiaWindowResponse.KwaiNewUserRedPacketData;

public final class RedPacketBackgroundBinder implements ViewBinder {

    public final KwaiNewUserRedPacketData redPacketData;

    public ImageView backgroundView;

    @Override
    public void bindView(View contentView) {
        backgroundView = (ImageView) contentView.findViewById(R.id.background_img);
        showBackground(redPacketData);
    }

    public RedPacketBackgroundBinder(String trackingTag, KwaiNewUserRedPacketData redPacketData) {
        this.redPacketData = redPacketData;
    }

    /**
     * Takes the data as a parameter, so it can be called again with other data, but backgroundView
     * must already have been set by bindView.
     */
    public final void showBackground(KwaiNewUserRedPacketData redPacketData) {
        if (redPacketData == null) {
            return;
        }
        if (!TextUtils.isEmpty(redPacketData.backgroundUrl)) {
            TinyImageCache.Request r = TinyImageCache.newRequest(AppEnvironment.getApplication());
            r.url(redPacketData.backgroundUrl);
            r.into(backgroundView);
        }
    }
}
