/*
 * Keeps one clipboard subscription and one deferred share back link in shared static fields.
 * saveShareBackLink stores the link through the share back link plugin and triggers the incentive
 * dialog at once when the current activity allows it, or else remembers the link. The next
 * subscribeClipboard call replaces any earlier subscription and triggers the dialog for a
 * remembered link. cancelPending disposes the subscription and forgets the link.
 */
package app.tiny.bindcode;

import com.velbeno.drabelia.ioc.ITinyBusinessPlugin;
import com.velbeno.drabelia.ioc.ITinyShareBackLinkPlugin;
import com.velbeno.utility.plugin.PluginManager;

import app.link.model.LinkInfo;
import app.system.AppEnvironment;
import app.utils.ShareBackLinkChecker;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import scheduler.BizScheduler;

/**
 * Coordinates share back link with bind code flow.
 */
public final class ShareBackLinkCoordinator {

    public static volatile LinkInfo pendingShareBackLink;

    public static volatile Disposable pendingSubscription;

    /**
     * With nothing pending this only resets both fields to null.
     */
    public static final void cancelPending() {
        Disposable disposable = pendingSubscription;
        if (disposable != null) disposable.dispose();
        pendingSubscription = null;
        pendingShareBackLink = null;
    }

    public static final void subscribeClipboard() {
        Observable<String> observable = BindCodeManager.INSTANCE.observeClipboardText();
        Scheduler scheduler = BizScheduler.WORKER;
        Disposable previous = pendingSubscription;
        // The previous subscription is disposed before the new one is stored, so repeated calls do
        // not stack clipboard streams.
        if (previous != null) previous.dispose();
        pendingSubscription = observable.observeOn(scheduler).subscribe(StringConsumer.INSTANCE, ThrowableConsumer.INSTANCE);
        // A share back link saved while the dialog could not be shown is handled now
        if (pendingShareBackLink != null) {
            pendingShareBackLink = null;
            PluginManager.get(ITinyBusinessPlugin.class).triggerDialogByIncentive();
        }
    }

    public static final void saveShareBackLink(LinkInfo pair, boolean enabled) {
        if (pair == null) return;
        // When the plugin reports that the link was not saved, nothing is shown or remembered.
        if (PluginManager.get(ITinyShareBackLinkPlugin.class).saveShareBackLinkInfo(pair, enabled)) {
            if (ShareBackLinkChecker.canShowDialog(AppEnvironment.getServiceInstance().getCurrentActivity())) {
                pendingShareBackLink = null;
                PluginManager.get(ITinyBusinessPlugin.class).triggerDialogByIncentive();
            } else {
                pendingShareBackLink = pair;
            }
        }
    }
}
