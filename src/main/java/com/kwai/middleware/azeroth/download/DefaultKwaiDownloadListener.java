/*
 * No-op implementation of KwaiDownloadListener. Every callback has an empty body, so a subclass
 * can override only the download events it needs and silently ignore the rest.
 */
package com.kwai.middleware.azeroth.download;

import lt1.DownloadTask;

public class DefaultKwaiDownloadListener implements KwaiDownloadListener {

  @Override
  public void onStart(DownloadTask task) {
  }

  @Override
  public void onProgress(DownloadTask task, long soFarBytes, long totalBytes) {
  }

  @Override
  public void onPending(DownloadTask task, long soFarBytes, long totalBytes) {
  }

  @Override
  public void onPause(DownloadTask task) {
  }

  @Override
  public void onResume(DownloadTask task) {
  }

  @Override
  public void onComplete(DownloadTask task) {

  }

  @Override
  public void onCancel(DownloadTask task) {

  }

  /**
   * Failures are dropped here as well, so a subclass must override onFail to see the Throwable.
   */
  @Override
  public void onFail(DownloadTask task, Throwable e) {

  }

  @Override
  public void onWarning(DownloadTask task) {
  }
}
