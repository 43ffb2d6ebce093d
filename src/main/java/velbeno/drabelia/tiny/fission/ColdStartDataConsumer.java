/*
 * Runs for each value the discovery show-status stream passes after IsHiddenPredicate, meaning
 * status 2. Unless incentives are blocked, it reapplies the cold-start config captured at
 * construction. It then binds the clipboard code for logged-in users when auto-copy is on, and
 * attaches the float view to the current activity.
 */
package velbeno.drabelia.tiny.fission;

import app.playcoin.AppPopupConfig;
import app.playcoin.PlayCoinConfig;

import app.auth.TinyAuthStore;

import io.reactivex.functions.Consumer;

import tiny.fission.FloatViewManager;

public final class ColdStartDataConsumer<T> implements Consumer<Integer> {
    public final AppPopupConfig $data;
    public final TordaLiaPluginImpl this$0;

    public ColdStartDataConsumer(AppPopupConfig appPopupConfig, TordaLiaPluginImpl tordaLiaPluginImpl) {
        this.$data = appPopupConfig;
        this.this$0 = tordaLiaPluginImpl;
    }

    @Override
    public void accept(Integer num) {
        PlayCoinConfig playCoinConfig = PlayCoinConfig.instance;
        if (!playCoinConfig.isBlockIncentive()) {
            playCoinConfig.applyConfig(this.$data);
            // The config is applied first, so isAutoCopyBindCode reflects the captured $data
            // rather than whatever config was set before.
            if (TinyAuthStore.instance.isLoggedIn() && playCoinConfig.isAutoCopyBindCode()) {
                this.this$0.bindCodeOnGetFissionColdStartResp();
            }
            FloatViewManager floatViewManager = FloatViewManager.instance;
            floatViewManager.registerLifecycle();
            floatViewManager.showOnCurrentActivity();
        }
    }
}
