/*
 * Tracks one SplitGroup's download: its module names, state, progress, retries, byte total and
 * cancel flag, plus the listeners to tell. The setters only store values and the notify methods
 * only call listeners; notifyProgress, for example, does not update progress. notifyReady also
 * posts a READY event for the group on the default EventBus before telling listeners.
 */
package split;

import com.kwai.oversea.split.event.DFMSplitStateEvent;
import com.kwai.oversea.split.listener.OnFeatureReadyListener;

import app.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

public class SplitFeature {
  public enum State {
    INIT,
    DOWNLOADING,
    DOWNLOAD,
    FAIL,
    CANCEL,
  };

  public enum ErrorCode {
    NON_SENSE,
    SUB_PROCESS,
    NO_NETWORK,
    INTERNAL_ERROR,
    CANCELED,
    CLASSLOADER_NOT_READY,
    APP_ON_BACKGROUND
  }

  public SplitGroup group;
  public List<String> moduleNames = new ArrayList<>();
  /**
   * A copy-on-write list, so listeners added or cleared during a notify loop do not break the
   * iteration, which sees the old snapshot.
   */
  public final List<OnFeatureReadyListener> listeners = new CopyOnWriteArrayList<>();
  public int retryCount;
  public int progress;
  public long totalBytes;
  /**
   * Starts at INIT and changes only through setState.
   */
  public State state = State.INIT;
  public boolean cancelled;

  public SplitGroup getGroup() {
    return group;
  }

  public List<OnFeatureReadyListener> getListeners() {
    return listeners;
  }

  public int getRetryCount() {
    return retryCount;
  }

  public int getProgress() {
    return progress;
  }

  public List<String> getModuleNames() {
    return moduleNames;
  }

  public long getTotalBytes() {
    return totalBytes;
  }

  public State getState() {
    return state;
  }

  public boolean getCancelled() {
    return cancelled;
  }

  public boolean isLanguageSplit() {
    return group.isSplitLanguage();
  }

  public void notifyCancel() {
    if (!CollectionUtils.isEmpty(listeners)) {
      for (OnFeatureReadyListener listener : listeners) {
        listener.onFeatureCancel();
      }
    }
  }

  public void notifyFail() {
    if (!CollectionUtils.isEmpty(listeners)) {
      for (OnFeatureReadyListener listener : listeners) {
        // Every failure is reported as NON_SENSE, whatever the cause.
        listener.onFeatureFail(ErrorCode.NON_SENSE);
      }
    }
  }

  public void notifyReady() {

    // The event goes out even when there are no listeners.
    EventBus.getDefault().post(new DFMSplitStateEvent(DFMSplitStateEvent.State.READY,group));

    if (!CollectionUtils.isEmpty(listeners)) {
      for (OnFeatureReadyListener listener : listeners) {
        listener.onFeatureReady();
      }
    }
  }

  public SplitFeature(SplitGroup group) {
    this.group = group;
    // Copies the group's names, so later changes to moduleNames leave the group's list alone; a
    // null group throws here.
    this.moduleNames.addAll(group.getSplitNames());
  }

  public void notifyProgress(int progress) {
    if (!CollectionUtils.isEmpty(listeners)) {
      for (OnFeatureReadyListener listener : listeners) {
        listener.onFeatureProgress(progress);
      }
    }
  }

  public void addListener(OnFeatureReadyListener listener) {
    // Null is ignored; duplicates are kept and get each callback twice.
    if (listener != null) {
      listeners.add(listener);
    }
  }

  public void clearListeners() {
    if (!CollectionUtils.isEmpty(listeners)) {
      listeners.clear();
    }
  }

  public void setCancelled(boolean cancelled) {
    this.cancelled = cancelled;
  }

  public void setRetryCount(int retryCount) {
    this.retryCount = retryCount;
  }

  public void setProgress(int progress) {
    this.progress = progress;
  }

  public void setTotalBytes(long totalBytes) {
    this.totalBytes = totalBytes;
  }

  public void setState(State state) {
    this.state = state;
  }

}
