/*
 * Resolves the install channel into AppEnvironment.buildChannel. It prefers the value saved in
 * TinyPrefs and otherwise reads the first line of the channel.mf asset, saving the result for
 * later launches. The base class runs this task off the main thread, so it has no barrier
 * dependencies.
 */
package app.elmerio;

import android.content.res.AssetManager;

import app.common.TinyPrefs;
import app.system.AppEnvironment;

import com.velbeno.utility.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public final class ChannelInitTask extends BaseInitTask {
    public static final ChannelInitTask INSTANCE = new ChannelInitTask();

    @Override
    public void executeInner() {
        this.initChannel();
    }

    public final void initChannel() {
        String installChannel = TinyPrefs.getInstallChannel();
        // Falls back to the channel file bundled in the assets when no channel is stored yet.
        if (TextUtils.isEmpty(installChannel)) {
            this.readChannelFile();
        } else {
            AppEnvironment.buildChannel = installChannel;
        }
    }

    public final void readChannelFile() {
        AssetManager manager = AppEnvironment.getApplication().getAssets();
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(new InputStreamReader(manager.open("channel.mf")));
            String channel = reader.readLine();
            // When the first line is empty, "UNKNOWN" is saved as a valid channel, so later
            // launches take the stored value and skip the asset.
            if (!TextUtils.isEmpty(channel)) {
                this.setChannel(channel, true);
            } else {
                this.setChannel("UNKNOWN", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure, such as a missing asset, this process uses "UNKNOWN" but saves
            // "INVALID". That saved value is non-empty, so later launches skip the asset and use
            // "INVALID" as the channel.
            this.setChannel("UNKNOWN", false);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void setChannel(String channel, boolean isValid) {
        AppEnvironment.buildChannel = channel;
        // The in-memory channel is always the given value. Only the persisted one becomes
        // "INVALID" when isValid is false.
        TinyPrefs.setInstallChannel(!isValid ? "INVALID" : channel);
    }

    @Override
    public String getName() {
        return "TinySprChannelInitTask";
    }
}
