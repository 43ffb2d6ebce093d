/*
 * Keeps one RecordingBucket per executor key and routes each task to the bucket named by its
 * executor key. A key must be registered with createExecutor before any other call uses it,
 * because every lookup throws for an unknown key.
 */
package recording;

import app.scheduler.ElasticScheduler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import task.Task;

public class FixedExecutorRegistry {
  public Map<String, RecordingBucket> executors = new ConcurrentHashMap<>();

  /**
   * Registering a key that already exists leaves its bucket and records untouched, and putIfAbsent
   * keeps the first bucket if two threads register the same key at once.
   */
  public void createExecutor(String fixedExecutor) {
    if (executors.containsKey(fixedExecutor)) {
      return;
    }
    if (!executors.containsKey(fixedExecutor)) {
      executors.putIfAbsent(fixedExecutor, new RecordingBucket());
    }
  }

  public RecordingBucket getExecutor(String fixedExecutor) {
    if (!executors.containsKey(fixedExecutor)) {
      throw new RuntimeException("fixed executor " + fixedExecutor + " is not inited");
    }
    return executors.get(fixedExecutor);
  }

  public void addRecord(Task record) {
    getExecutor(record.getExecutorKey()).addRecord(record);
    // post执行
    ElasticScheduler.getInstance().postKey(record.getExecutorKey());
  }

  public void flushExecutor(String fixedExecutor) {
    getExecutor(fixedExecutor).flushRecords();
  }

  public Task peekFirst(String executorKey) {
    // Throws RuntimeException for an unregistered key; an empty bucket yields null.
    RecordingBucket executor = getExecutor(executorKey);
    if (executor.isEmpty()) {
      return null;
    } else {
      return executor.peekFirst();
    }
  }

  public void removeRecord(Task record) {
    getExecutor(record.getExecutorKey()).removeRecord(record);
  }
}
