package playersurface;

import android.graphics.SurfaceTexture;
import android.view.Surface;

/**
 * Holds the Surface a player renders to, made from a TextureView's SurfaceTexture; a replaced
 * surface is released.
 */
public final class StatsCollector {
    private Surface surface;

    public Surface getSurface() {
        return surface;
    }

    public void setSurface(Surface surface) {
        Surface old = this.surface;
        if (old != null && old != surface) {
            old.release();
        }
        this.surface = surface;
    }

    public Surface createSurface(SurfaceTexture surfaceTexture) {
        setSurface(new Surface(surfaceTexture));
        return surface;
    }
}
