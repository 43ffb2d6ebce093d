package app.belrinix;

import android.view.View;

import com.velbeno.drabelia.tiny.discovery.data.TinyDiscoveryPhoto;

/**
 * Binds a discovery page's view to its photo beside the player: the page reads out the photo's
 * caption.
 */
public final class ViewBinder {
    private View view;

    public void bind(View view, TinyDiscoveryPhoto photo) {
        this.view = view;
        if (view != null && photo != null) {
            view.setContentDescription(photo.getMCaption());
        }
    }

    public void unbind() {
        if (view != null) {
            view.setContentDescription(null);
        }
        view = null;
    }
}
