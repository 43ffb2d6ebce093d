package fit;

import android.view.Gravity;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velbeno.drabelia.tiny.discovery.data.TinyDiscoveryPhoto;

/**
 * Sizes a page's video view to the photo's video size: the screen's width, or its height for a
 * video taller than the screen, centred.
 */
public final class FitChecker {
    private final TinyDiscoveryPhoto photo;
    private final TextureView textureView;

    public FitChecker(TinyDiscoveryPhoto photo, TextureView textureView) {
        this.photo = photo;
        this.textureView = textureView;
    }

    /**
     * False, and nothing sized, while the video size or the view is not known yet.
     */
    public boolean isFit(int screenWidth, int screenHeight) {
        ViewGroup.LayoutParams params = textureView != null ? textureView.getLayoutParams() : null;
        if (photo == null || params == null || photo.getW() <= 0 || photo.getH() <= 0 || screenWidth <= 0) {
            return false;
        }
        int width = screenWidth;
        int height = (int) ((long) screenWidth * photo.getH() / photo.getW());
        if (screenHeight > 0 && height > screenHeight) {
            width = (int) ((long) screenHeight * photo.getW() / photo.getH());
            height = screenHeight;
        }
        params.width = width;
        params.height = height;
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER;
        }
        textureView.setLayoutParams(params);
        return true;
    }
}
