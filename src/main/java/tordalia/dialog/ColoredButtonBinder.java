/*
 * Binds the dialog's upper button, whose background is filled, from the red-packet data's
 * upButton. bindView first looks up the text button and the view behind it, then calls
 * updateButton, so both view fields must be set before updateButton does anything. The background
 * view gets a listener that forwards every tap to the text button via performClick, so both views
 * share whatever listener updateButton installs. The scene string picks the background drawable,
 * the button's text decides visibility, an optional bgUrl is loaded as an image, and a non-empty
 * url wires a ColoredButtonClickListener that opens the link and closes the dialog.
 */
package tordalia.dialog;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.cache.TinyImageCache;
import app.system.AppEnvironment;
import app.common.DimenUtil;

import com.velbeno.drabelia.autolog.AutoLogHelper;

import fission.dialog.DialogController;

import kwai.lite.video.R;

import kotlin.jvm.internal.Intrinsics;

import velbeno.drabelia.tiny.fission.dialog.entity.TordaLiaWindowResponse.KwaiNewUserRedPacketData;
import velbeno.drabelia.tiny.fission.dialog.entity.TordaLiaWindowResponse.NewUserRedPacketButton;

/**
 * for upButton
 */
public final class ColoredButtonBinder implements ViewBinder {

    /**
     * Compared with "bindCode" to choose the background drawable, and passed with trackingTag to
     * the click logger.
     */
    public final String scene;
    public final String trackingTag;
    public final KwaiNewUserRedPacketData redPacketData;
    public final DialogController dialog;

    public TextView coloredButton;
    public View coloredButtonBg;

    @Override
    public void bindView(View contentView) {
        bindColoredButton(contentView);
        // A null redPacketData yields a null button, and updateButton then returns without
        // touching the views.
        NewUserRedPacketButton button = redPacketData != null ? redPacketData.upButton : null;
        updateButton(button);
    }

    public final void bindColoredButton(View contentView) {
        coloredButton = (TextView) contentView.findViewById(R.id.colored_bg_button);
        coloredButtonBg = contentView.findViewById(R.id.colored_button_bg);
        if (coloredButtonBg != null) {
            coloredButtonBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AutoLogHelper.logViewOnClick(view);
                    TextView btn = ColoredButtonBinder.this.coloredButton;
                    if (btn != null) {
                        // Until updateButton installs a listener on the text button, which it does
                        // only when url is non-empty, this forwarded click opens nothing.
                        btn.performClick();
                    }
                }
            });
        }
    }

    public ColoredButtonBinder(String scene, String trackingTag,
                        KwaiNewUserRedPacketData redPacketData, DialogController dialog) {
        this.scene = scene;
        this.trackingTag = trackingTag;
        this.redPacketData = redPacketData;
        this.dialog = dialog;
    }

    public final void updateButton(NewUserRedPacketButton button) {
        if (coloredButton == null) {
            return;
        }
        if (button == null) {
            return;
        }
        // Intrinsics.areEqual is null-safe, so a null scene selects the dne drawable just like any
        // scene other than "bindCode".
        Drawable coloredBg = Intrinsics.areEqual("bindCode", scene)
                ? DimenUtil.getDrawable(R.drawable.dnc)
                : DimenUtil.getDrawable(R.drawable.dne);
        if (coloredButtonBg != null) {
            coloredButtonBg.setBackground(coloredBg);
        }

        // Visibility is set both ways here, while RedPacketTextBinder, which looks up the same
        // view id, only ever hides it.
        if (TextUtils.isEmpty(button.text)) {
            if (coloredButton != null) {
                coloredButton.setVisibility(View.GONE);
            }
        } else {
            if (coloredButton != null) {
                coloredButton.setVisibility(View.VISIBLE);
            }
        }
        if (!TextUtils.isEmpty(button.bgUrl)) {
            TinyImageCache.Request r = TinyImageCache.newRequest(AppEnvironment.getApplication());
            r.url(button.bgUrl);
            r.into(coloredButtonBg);
        }
        if (!TextUtils.isEmpty(button.url)) {
            TextView btn = coloredButton;
            if (btn != null) {
                btn.setOnClickListener(new ColoredButtonClickListener(button, this));
            }
        }
    }
}
