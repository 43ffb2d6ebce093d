/*
 * Contract for running a task on the caller's behalf and returning its result synchronously.
 */
package task;

public interface TaskRunner {
  <T> T runSynchronously(Task<T> task);

  public interface Task<T> {
    T execute();
  }
}
