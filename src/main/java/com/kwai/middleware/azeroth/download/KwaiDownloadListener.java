/*
 * Callback contract for the lifecycle of a download. Each method receives the DownloadTask it
 * concerns, and the progress-style callbacks also carry byte counts.
 */
package com.kwai.middleware.azeroth.download;

import lt1.DownloadTask;

public interface KwaiDownloadListener {
  void onStart(DownloadTask task);

  /**
   * soFarBytes and totalBytes are long, so sizes above the int range fit.
   */
  void onProgress(DownloadTask task, long soFarBytes, long totalBytes);

  void onPending(DownloadTask task, long soFarBytes, long totalBytes);

  /**
   * 下载暂停
   */
  void onPause(DownloadTask task);

  /**
   * 下载恢复
   */
  void onResume(DownloadTask task);

  /**
   * 下载完成
   */
  void onComplete(DownloadTask task);

  /**
   * 下载被取消
   */
  void onCancel(DownloadTask task);

  /**
   * 下载失败
   */
  void onFail(DownloadTask task, Throwable e);

  /**
   * 下载触发警告
   */
  void onWarning(DownloadTask task);
}
