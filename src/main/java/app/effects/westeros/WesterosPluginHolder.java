/*
 * Keeps one slot per optional plugin of a single Westeros instance. An init method fills its empty
 * slot with a new plugin and passes it to applyPlugin, and the matching release method releases
 * the plugin and empties the slot. Every init checks its slot for null, so repeated calls neither
 * build a second plugin nor apply one twice, while an init after a release builds and applies a
 * fresh one. The faceless plugin also yields a FaceMagicController, which is cached at init, used
 * by pauseFaceMagic and resumeFaceMagic, and dropped at release.
 */
package app.effects.westeros;

import android.content.Context;

import com.kwai.video.westeros.Westeros;
import com.kwai.video.westeros.WesterosPlugin;
import com.kwai.video.westeros.audioplugin.AudioPlugin;
import com.kwai.video.westeros.mmuplugin.MmuPlugin;
import com.kwai.video.westeros.v2.faceless.FaceMagicController;
import com.kwai.video.westeros.v2.faceless.FacelessPlugin;
import com.kwai.video.westeros.v2.yar.YarPlugin;
import com.kwai.video.westeros.v2.ycnn.YcnnPlugin;
import com.kwai.video.westeros.v2.ykitplugin.YKitPlugin;

/**
 * Creates, applies and releases the plugins of a westeros instance, each at most once.
 */
public class WesterosPluginHolder {
    /**
     * Every init method calls applyPlugin on this without a null check, so it must be set before
     * any init call.
     */
    public Westeros westeros;

    public YarPlugin yarPlugin;

    public YcnnPlugin ycnnPlugin;

    public MmuPlugin mmuPlugin;
    /**
     * YKit
     */
    public YKitPlugin ykitPlugin;
    /**
     * audio
     */
    public AudioPlugin audioPlugin;
    /**
     * faceless
     */
    public FacelessPlugin facelessPlugin;
    /**
     * Non-null only between initFacelessPlugin and releaseFacelessPlugin; while it is null,
     * pauseFaceMagic and resumeFaceMagic do nothing.
     */
    public FaceMagicController faceMagicController;

    public WesterosPluginHolder(Westeros westeros) {
        this.westeros = westeros;
    }

    public AudioPlugin getAudioPlugin() {
        return audioPlugin;
    }

    public FacelessPlugin getFacelessPlugin() {
        return facelessPlugin;
    }

    public MmuPlugin getMmuPlugin() {
        return mmuPlugin;
    }

    public YarPlugin getYarPlugin() {
        return yarPlugin;
    }

    public YcnnPlugin getYcnnPlugin() {
        return ycnnPlugin;
    }

    public YKitPlugin getYKitPlugin() {
        return ykitPlugin;
    }

    public void initAudioPlugin() {
        if (audioPlugin == null) {
            audioPlugin = new AudioPlugin();
            westeros.applyPlugin(audioPlugin);
        }
    }

    public void initMmuPlugin() {
        if (mmuPlugin == null) {
            mmuPlugin = new MmuPlugin();
            westeros.applyPlugin(mmuPlugin);
        }
    }

    public void initYarPlugin() {
        if (yarPlugin == null) {
            yarPlugin = new YarPlugin();
            westeros.applyPlugin(yarPlugin);
        }
    }

    public void initYcnnPlugin() {
        if (ycnnPlugin == null) {
            ycnnPlugin = new YcnnPlugin();
            westeros.applyPlugin(ycnnPlugin);
        }
    }

    public void initYKitPlugin() {
        if (ykitPlugin == null) {
            ykitPlugin = new YKitPlugin();
            westeros.applyPlugin(ykitPlugin);
        }
    }

    public void pauseFaceMagic() {
        // Read into a local once so the null check and the call see the same reference.
        FaceMagicController controller = faceMagicController;
        if (controller != null) {
            controller.pauseSync();
        }
    }

    public void releaseAudioPlugin() {
        WesterosPlugin plugin = audioPlugin;
        if (plugin != null) {
            plugin.release();
            // Emptying the slot lets a later initAudioPlugin create and apply a new plugin,
            // instead of skipping because the released one is still held.
            audioPlugin = null;
        }
    }

    public void releaseFacelessPlugin() {
        FacelessPlugin plugin = facelessPlugin;
        if (plugin != null) {
            plugin.release();
            facelessPlugin = null;
            // The controller came from the released plugin, so it is dropped together with it.
            faceMagicController = null;
        }
    }

    public void releaseMmuPlugin() {
        MmuPlugin plugin = mmuPlugin;
        if (plugin != null) {
            plugin.release();
            mmuPlugin = null;
        }
    }

    public void releaseYarPlugin() {
        YarPlugin plugin = yarPlugin;
        if (plugin != null) {
            plugin.release();
            yarPlugin = null;
        }
    }

    public void releaseYcnnPlugin() {
        YcnnPlugin plugin = ycnnPlugin;
        if (plugin != null) {
            plugin.release();
            ycnnPlugin = null;
        }
    }

    public void releaseYKitPlugin() {
        YKitPlugin plugin = ykitPlugin;
        if (plugin != null) {
            plugin.release();
            ykitPlugin = null;
        }
    }

    public void resumeFaceMagic() {
        FaceMagicController controller = faceMagicController;
        if (controller != null) {
            controller.resume();
        }
    }

    public void initFacelessPlugin(Context context) {
        if (facelessPlugin == null) {
            // Only the application context is handed to the plugin, not the caller's context
            // itself.
            facelessPlugin = new FacelessPlugin(context.getApplicationContext());
            westeros.applyPlugin(facelessPlugin);

            // Taken once per plugin, after applyPlugin, so the cached controller matches the
            // plugin now in the slot.
            faceMagicController = facelessPlugin.getFaceMagicController();
        }
    }
}
