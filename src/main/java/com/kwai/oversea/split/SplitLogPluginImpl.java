package com.kwai.oversea.split;

import app.split.SplitManager;

import com.velbeno.drabelia.obiwan.plugin.ISplitLogPlugin;

import split.SplitGroup;

/**
 * The YKit plugin lives in the ykit split group: it is available once the group is installed, its
 * feature once the group's code also loads.
 */
public class SplitLogPluginImpl implements ISplitLogPlugin {
    @Override
    public boolean isYKitPluginAvailable() {
        return ((SplitManager) SplitManager.getInstance()).isFeatureReady(SplitGroup.ykit);
    }

    @Override
    public boolean isYKitPluginFeatureAvailable() {
        return ((SplitManager) SplitManager.getInstance()).isFeatureFullyReady(SplitGroup.ykit);
    }

    @Override
    public void installYKitPlugin() {
        ((SplitManager) SplitManager.getInstance()).loadFeature(SplitGroup.ykit, null);
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
