package dfm.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import app.analytics.TinyDfmPreloader;
import app.common.TinyPrefs;

import com.dalrario.oversea.platform.app.ErrorActivity;
import com.velbeno.drabelia.tiny.dfm.ITinyBasisProgressListener;

import java.util.ArrayList;
import java.util.List;

import kwai.lite.video.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import split.SplitFeature;

@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: the split manager and the loader are process-wide, and this App start is
// the process's first.
@Config(instrumentedPackages = "dfm.loader")
public class DfmManagerTest {
    final List<String> heard = new ArrayList<>();
    final ITinyBasisProgressListener listener = new ITinyBasisProgressListener() {
        @Override public void onDFMWillReady() { heard.add("willReady"); }
        @Override public void onDownloadFail(SplitFeature.ErrorCode errorCode) { heard.add("fail " + errorCode); }
        @Override public void onDownloadSuccess() { heard.add("success"); }
        @Override public void updateProgress(int progress) { heard.add(String.valueOf(progress)); }
    };

    @Test
    public void thePreloadDownloadsAndInstallsTheBasisSplitAndTheOverlayShowsItReady() throws Exception {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "kwai.lite.video.lifecycle-process");
        Activity activity = Robolectric.buildActivity(ErrorActivity.class).setup().get();
        SplitTestHost.publishBasisSplit(true);
        DfmManager.INSTANCE.addProgressListener(listener);

        // Start-up preload: 3 s later the basis split is requested and the library's fake
        // install service installs it; the business plugin then starts dex2oat.
        TinyDfmPreloader.scheduleDfmPreload();
        SplitTestHost.waitUntil(() -> heard.contains("success"), 20000);
        // The download's own progress follows the 5 the request starts at.
        assertEquals("5", heard.get(0));
        assertEquals(heard.toString(), List.of("willReady", "100", "success"), heard.subList(heard.indexOf("willReady"), heard.size()));
        assertTrue(TinyPrefs.isBasisDownloadTriggered() && TinyPrefs.getStartLoadTime() > 0);
        assertTrue(TinyPrefs.isDex2oatFinishedAbove10() && DfmManager.INSTANCE.isBasisReadyWithoutDex());
        // The preloader's listener left once the split was ready.
        assertEquals(List.of(listener), DfmManager.listeners);

        // The dialog request finds the split ready and tells it again; so does a later listener.
        heard.clear();
        DfmManager.INSTANCE.refreshLoadStatusAlt();
        SplitTestHost.waitUntil(() -> heard.contains("success"), 5000);
        DfmManager.INSTANCE.removeProgressListener(listener);
        DfmManager.INSTANCE.addProgressListener(listener);
        assertEquals(List.of("willReady", "100", "success", "willReady", "100", "success"), heard);
        // The overlay's dialog is on the activity, telling the user to restart.
        View dialog = activity.getWindow().getDecorView().findViewById(R.id.fl_dialog_view);
        assertEquals(View.VISIBLE, dialog.getVisibility());
        assertEquals(activity.getString(R.string.gc9), ((TextView) dialog.findViewById(R.id.tv_loading_title)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_restart).getVisibility());
    }
}
