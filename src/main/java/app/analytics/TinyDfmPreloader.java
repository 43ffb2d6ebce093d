/*
 * Starts a background load of a dynamic feature module three seconds after the first call, and
 * reports start, success and failure with timings through PushTinyTaskPlugin. The static listener
 * also acts as a guard. The timer callback records the start time, registers the listener and
 * starts the load. The listener's callbacks measure cost from that time, retry a failed load while
 * under the configured retry count and in the foreground, and otherwise unregister.
 */
package app.analytics;

import app.common.TinyPrefs;
import dfm.loader.DfmListenerUtilsKt;
import dfm.loader.DfmManager;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import scheduler.BizScheduler;
import split.SplitFeature;

import com.velbeno.drabelia.api.push.PushTinyTaskPlugin;
import com.velbeno.drabelia.core.TinySprKwaiActivityContext;
import com.velbeno.drabelia.tiny.dfm.ITinyBasisProgressListener;
import com.velbeno.utility.plugin.PluginManager;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.util.concurrent.TimeUnit;

public final class TinyDfmPreloader {
	/**
	 * Set on the first call and never reset here, so scheduleDfmPreload does its work only once.
	 */
	public static ITinyBasisProgressListener listener = null;
	/**
	 * Counts retries across all failures. It is logged before being incremented and is compared
	 * with the retry limit stored in TinyPrefs.
	 */
	public static int downloadFailCount = 0;

	public static final void scheduleDfmPreload() {
		if (listener != null) {
			return;
		}

		// A shared holder, so that the timer consumer can set the start time and the listener
		// callbacks can read it.
		final Ref.LongRef startTick = new Ref.LongRef();
		listener = new ITinyBasisProgressListener() {
			@Override
			public void onDFMWillReady() {
				// Once the module is ready, the listener unregisters itself and logs success with
				// the time since the load started.
				DfmListenerUtilsKt.notifyReady(this);
				DfmManager dfmManager = DfmManager.INSTANCE;
				ITinyBasisProgressListener listener1 = listener;
				Intrinsics.checkNotNull(listener1);
				dfmManager.removeProgressListener(listener1);

				PushTinyTaskPlugin plugin = PluginManager.get(PushTinyTaskPlugin.class);
				long cost = System.currentTimeMillis() - startTick.element;
				PushTinyTaskPlugin.DefaultImpls.logLaunchMainProcessDownloadDFMWithDefaults(plugin, "success", cost, null, 0, 12, null);
			}

			@Override
			public void onDownloadFail(SplitFeature.ErrorCode errorCode) {
				DfmListenerUtilsKt.notifyFailed(this, errorCode);
				String errorCodeName = errorCode != null ? errorCode.name() : null;
				PushTinyTaskPlugin plugin = PluginManager.get(PushTinyTaskPlugin.class);
				long cost = System.currentTimeMillis() - startTick.element;
				String extra = "cancel";
				// extra is the error code's name, or "cancel" when the code or its name is null.
				if (errorCode != null && (extra = errorCode.name()) == null) {
					extra = "cancel";
				}
				plugin.logLaunchMainProcessDownloadDFM("fail", cost, extra, downloadFailCount);
				// With a limit of 2, the first two foreground failures restart the load, moving
				// the count from 0 to 1 to 2. The third failure, or any failure while in the
				// background, removes the listener.
				if (downloadFailCount < TinyPrefs.getDfmDownloadFailRetryCount() && TinySprKwaiActivityContext.getInstance().isInForeground()) {
					DfmManager.INSTANCE.startLoad();
					++downloadFailCount;
				} else {
					DfmManager dfmManager = DfmManager.INSTANCE;
					ITinyBasisProgressListener listener1 = listener;
					Intrinsics.checkNotNull(listener1);
					dfmManager.removeProgressListener(listener1);
				}
			}

			@Override
			public void onDownloadSuccess() {
				DfmListenerUtilsKt.notifySuccess(this);
			}

			@Override
			public void updateProgress(int progress) {
			}
		};

		// The delay runs on the IO scheduler, and errors are dropped by the empty consumer.
		Observable.timer(3, TimeUnit.SECONDS)
				.subscribeOn(BizScheduler.ioScheduler)
				.subscribe(new Consumer<Long>() {
					@Override
					public void accept(Long value) {
						startLoading();
					}

					private void startLoading() {
						// The tick is stored before the listener is added, so every callback
						// measures its cost from this point.
						startTick.element = System.currentTimeMillis();
						DfmManager dfmManager = DfmManager.INSTANCE;
						ITinyBasisProgressListener listener1 = listener;
						Intrinsics.checkNotNull(listener1);
						dfmManager.addProgressListener(listener1);
						dfmManager.startLoad();

						PushTinyTaskPlugin plugin = PluginManager.get(PushTinyTaskPlugin.class);
						PushTinyTaskPlugin.DefaultImpls.logLaunchMainProcessDownloadDFMWithDefaults(plugin, "start", 0, null, 0, 12, null);
					}
				}, Functions.emptyConsumer());
	}
}
