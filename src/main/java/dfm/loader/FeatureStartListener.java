/*
 * Passed to loadFeature by startLoad. When the feature starts, it sets DfmManager.featureStarted,
 * which isFeatureStarted reports.
 */
package dfm.loader;

import com.kwai.oversea.split.listener.SimpleFeatureReadyListener;

public final class FeatureStartListener extends SimpleFeatureReadyListener {
    @Override
    public void onFeatureStart() {
        DfmManager.featureStarted = true;
    }
}
