/*
 * Loads the basis split through the process-wide split manager when the published split fails
 * verification, and checks which listener callbacks arrive and that the feature is not marked
 * ready. The lifecycle provider and a first activity are set up before the split is published. The
 * listener records each callback as a string in heard.
 */
package app.split;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.dalrario.oversea.platform.app.ErrorActivity;
import com.kwai.oversea.split.listener.OnFeatureReadyListener;

import dfm.loader.SplitTestHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import split.SplitFeature;
import split.SplitGroup;

@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: the split manager is process-wide, and this App start is the process's
// first.
@Config(instrumentedPackages = "app.split")
public class SplitManagerTest {
    final List<String> heard = new ArrayList<>();

    @Test
    public void aSplitThatFailsVerificationIsReportedAsAFailedLoad() throws Exception {
        // Registers the process lifecycle provider under this authority before any activity is
        // built.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "kwai.lite.video.lifecycle-process");
        Robolectric.buildActivity(ErrorActivity.class).setup();
        // The app is not signed with the split's key, so the install service refuses the split.
        SplitTestHost.publishBasisSplit(false);

        SplitManager manager = (SplitManager) SplitManager.getInstance();
        manager.loadFeature(SplitGroup.basis, new OnFeatureReadyListener() {
            @Override public void onFeatureStart() { heard.add("start"); }
            @Override public void onFeatureProgress(int progress) { }
            @Override public void onFeatureReady() { heard.add("ready"); }
            @Override public void onFeatureFail(SplitFeature.ErrorCode errorCode) { heard.add("fail " + errorCode); }
            @Override public void onFeatureCancel() { heard.add("cancel"); }
        });
        // Loading runs off the test thread, so the test waits until at least two callbacks are
        // heard, up to 20000 ms: the start and the outcome.
        SplitTestHost.waitUntil(() -> heard.size() > 1, 20000);

        // Only the start and a failure with error code NON_SENSE are heard, and no ready callback.
        assertEquals(List.of("start", "fail NON_SENSE"), heard);
        assertFalse(manager.isFeatureReady(SplitGroup.basis));
    }
}
