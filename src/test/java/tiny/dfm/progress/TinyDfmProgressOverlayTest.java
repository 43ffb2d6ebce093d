package tiny.dfm.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import app.common.TinyPrefs;

import com.velbeno.drabelia.ioc.ITinyBusinessPlugin;
import com.velbeno.drabelia.tiny.TalreRexHomeActivity;
import com.velbeno.utility.plugin.PluginManager;

import java.time.Duration;

import kwai.lite.video.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: the overlays keep their views and the popup switch process-wide.
@Config(instrumentedPackages = "tiny.dfm.progress")
public class TinyDfmProgressOverlayTest {

    @Test
    public void onHomeTheInstallDialogIsATopBarThatCollapsesAfter3sAndNeverGoesBack() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "kwai.lite.video.lifecycle-process");
        // The hot start's popup switch asks for the top bar on the home screen.
        TinyPrefs.setPackagePopUpUiOpt(1);
        TinyPrefs.setHasEnterInterestPage(true);
        TalreRexHomeActivity home = Robolectric.buildActivity(TalreRexHomeActivity.class).setup().get();
        ITinyBusinessPlugin business = PluginManager.get(ITinyBusinessPlugin.class);

        // A page asks for the install dialog (ShowDfmDialogHandler).
        business.triggerDialogByIncentive();
        shadowOf(Looper.getMainLooper()).idle();
        View bar = home.getWindow().getDecorView().findViewById(R.id.tiny_dfm_progress_top_bar_progress_container);
        TextView tips = home.findViewById(R.id.tiny_dfm_progress_top_bar_tips_view);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.VISIBLE, tips.getVisibility());
        assertEquals(home.getString(R.string.gco), tips.getText().toString());
        // The loader's own dialog stays off.
        assertNull(home.findViewById(R.id.fl_dialog_view));

        // Download progress 50 shows as 45; a later, lower report does not move it back.
        business.onFeatureProgress(50);
        business.onFeatureProgress(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ProgressBar progress = home.findViewById(R.id.tiny_dfm_progress_top_bar_progress);
        assertEquals(45, progress.getProgress());
        // 3 s later only the progress circle is left.
        assertEquals(View.GONE, tips.getVisibility());
        assertEquals(View.VISIBLE, bar.getVisibility());
    }
}
