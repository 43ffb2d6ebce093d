/*
 * Runs once the hot-start request terminates or is disposed, marking the hot-start stage as begun.
 */
package hotstart;

import app.info.StartupFlags;

import io.reactivex.functions.Action;

public final class HotStartFinallyAction implements Action {
  public static final HotStartFinallyAction INSTANCE = new HotStartFinallyAction();

  @Override
  public final void run() {
    StartupFlags.markStageBegin("hotStart");
  }
}
