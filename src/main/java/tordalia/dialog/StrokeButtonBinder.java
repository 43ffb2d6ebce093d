/*
 * Binds the dialog's stroke button from the red-packet data's downButton. bindView skips a null
 * content view, looks up the text button and its background view, and gives the background a
 * listener that forwards taps to the text button. updateButton then needs both views and a
 * non-null button. It makes both views visible, restyles them only for the "bindCode" scene, loads
 * an optional bgUrl into the background, and wires a StrokeButtonClickListener when url is
 * non-empty.
 */
package tordalia.dialog;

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
 * for downButton
 */
public final class StrokeButtonBinder implements ViewBinder {

    public final String scene;
    public final String trackingTag;
    public final KwaiNewUserRedPacketData redPacketData;
    public final DialogController dialog;

    public TextView strokeButton;
    public View strokeButtonBg;

    @Override
    public void bindView(View contentView) {
        if (contentView == null) {
            return;
        }
        bindStrokeButton(contentView);

        // With null data, downButton is null and updateButton returns before showing the views.
        NewUserRedPacketButton downButton = redPacketData != null ? redPacketData.downButton : null;
        updateButton(downButton);
    }

    public final void bindStrokeButton(View contentView) {
        strokeButton = (TextView) contentView.findViewById(R.id.stroke_button);
        strokeButtonBg = contentView.findViewById(R.id.stroke_button_bg);
        if (strokeButtonBg != null) {
            strokeButtonBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AutoLogHelper.logViewOnClick(view);
                    TextView btn = StrokeButtonBinder.this.strokeButton;
                    if (btn != null) {
                        btn.performClick();
                    }
                }
            });
        }
    }

    public StrokeButtonBinder(String scene, String trackingTag,
                       KwaiNewUserRedPacketData redPacketData, DialogController dialog) {
        this.scene = scene;
        this.trackingTag = trackingTag;
        this.redPacketData = redPacketData;
        this.dialog = dialog;
    }

    public final void updateButton(NewUserRedPacketButton button) {
        View btnBg = strokeButtonBg;
        TextView btn = strokeButton;
        // Unlike ColoredButtonBinder, visibility here does not depend on the text: any non-null
        // button shows both views, even when its text is empty.
        if (btnBg == null || btn == null || button == null) {
            return;
        }
        if (strokeButtonBg != null) {
            strokeButtonBg.setVisibility(View.VISIBLE);
        }
        if (strokeButton != null) {
            strokeButton.setVisibility(View.VISIBLE);
        }

        // For any other scene, including null, the text color and background stay as the layout
        // sets them.
        if (Intrinsics.areEqual("bindCode", scene)) {
            if (strokeButton != null) {
                strokeButton.setTextColor(DimenUtil.getColor(R.color.ao_));
            }
            if (strokeButtonBg != null) {
                strokeButtonBg.setBackground(DimenUtil.getDrawable(R.drawable.dnd));
            }
        }

        if (!TextUtils.isEmpty(button.bgUrl)) {
            TinyImageCache.Request r = TinyImageCache.newRequest(AppEnvironment.getApplication());
            r.url(button.bgUrl);
            r.into(strokeButtonBg);
        }
        // Without a url, taps on either view reach a text button with no listener, so nothing
        // opens.
        if (!TextUtils.isEmpty(button.url)) {
            if (strokeButton != null) {
                strokeButton.setOnClickListener(new StrokeButtonClickListener(button, this));
            }
        }
    }
}
