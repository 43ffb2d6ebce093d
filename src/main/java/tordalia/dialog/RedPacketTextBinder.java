/*
 * Fills the dialog's text views from the red-packet data: title, reward label, reward amount, and
 * the labels of the up and down buttons. bindView looks up all five views and then sets each one
 * through setTextOrHide, which parses the string with HtmlTagDispatcher or hides the view when the
 * string is empty. A null data object, or a missing upButton or downButton, gives a null string
 * and so hides the matching view.
 */
package tordalia.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.html.HtmlTagDispatcher;

import kwai.lite.video.R;

import velbeno.drabelia.tiny.fission.dialog.entity.TordaLiaWindowResponse.KwaiNewUserRedPacketData;

public final class RedPacketTextBinder implements ViewBinder {

    public final KwaiNewUserRedPacketData redPacketData;

    public TextView titleView;
    public TextView rewardLabelView;
    public TextView rewardValueView;
    public TextView strokeButtonView;
    public TextView coloredButtonView;

    @Override
    public void bindView(View contentView) {
        findViews(contentView);
        bindTexts();
    }

    public RedPacketTextBinder(KwaiNewUserRedPacketData redPacketData) {
        this.redPacketData = redPacketData;
    }

    public final void bindTexts() {
        String title = redPacketData != null ? redPacketData.title : null;
        setTextOrHide(title, titleView);

        String rewardText = redPacketData != null ? redPacketData.rewardText : null;
        setTextOrHide(rewardText, rewardLabelView);

        String rewardAmount = redPacketData != null ? redPacketData.rewardAmount : null;
        setTextOrHide(rewardAmount, rewardValueView);

        String coloredText = redPacketData != null && redPacketData.upButton != null ? redPacketData.upButton.text
                : null;
        setTextOrHide(coloredText, coloredButtonView);

        String strokeText = redPacketData != null && redPacketData.downButton != null ? redPacketData.downButton.text
                : null;
        setTextOrHide(strokeText, strokeButtonView);
    }

    /**
     * A null content view leaves all five fields null, and setTextOrHide then skips each of them.
     */
    public final void findViews(View contentView) {
        if (contentView == null) {
            return;
        }
        titleView = (TextView) contentView.findViewById(R.id.title);
        rewardLabelView = (TextView) contentView.findViewById(kwai.lite.video.R.id.value_label);
        rewardValueView = (TextView) contentView.findViewById(kwai.lite.video.R.id.value);
        strokeButtonView = (TextView) contentView.findViewById(kwai.lite.video.R.id.stroke_button);
        coloredButtonView = (TextView) contentView.findViewById(kwai.lite.video.R.id.colored_bg_button);
    }

    /**
     * Never sets VISIBLE, so a view hidden once stays hidden: for example, title "" hides
     * titleView, and a later call with title "Hi" sets its text while it stays GONE.
     */
    public final void setTextOrHide(String content, TextView textView) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(HtmlTagDispatcher.fromHtml(content));
        }
    }
}
