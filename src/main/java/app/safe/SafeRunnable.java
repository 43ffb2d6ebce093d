/*
 * Runs runTask from run, catching every Throwable, including Errors, and reporting it so it does
 * not propagate.
 */
package app.safe;

import app.log4.LogUtilsKt;

public abstract class SafeRunnable implements Runnable {
  public abstract void runTask();

  @Override
  public void run() {
    try {
      runTask();
    } catch (Throwable e) {
      LogUtilsKt.reportExceptionAlways(e, "exception occurred during SafeRunnableV2");
    }
  }
}
