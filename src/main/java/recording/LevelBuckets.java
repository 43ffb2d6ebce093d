/*
 * Splits tasks into four RecordingBucket instances by priority level. The bucket index is the
 * position of the level in PriorityConfig.priorities, and recording start and end apply to all
 * four buckets together. peekFirst serves lower indices first, and each index takes the weight at
 * the same position in PriorityConfig.weights.
 */
package recording;

import priority.PriorityConfig;

import task.Task;

public class LevelBuckets {
  public final RecordingBucket[] buckets = new RecordingBucket[4];

  public LevelBuckets() {
    if (PriorityConfig.priorities.length == 4) {
      int weightCount = PriorityConfig.weights.length;
    }
    for (int i = 0; i < 4; ++i) {
      buckets[i] = new RecordingBucket();
    }
  }

  public float getWeightedDuration() {
    float weightedDuration = 0;
    for (int i = 0; i < 4; ++i) {
      for (Task record : buckets[i].getRecords()) {
        // Each record adds its weight times its duration plus a fixed 200; for example, weight 2
        // and duration 300 give 2 × 500 = 1000, which becomes 1.0 after the division by 1000.
        weightedDuration += PriorityConfig.weights[i] * (record.getDuration() + 200L);
      }
    }
    return weightedDuration / 1000.0F;
  }

  public Task peekFirst() {
    // Returns the head of the lowest-index nonempty bucket, or null when all four are empty.
    for (int i = 0; i < 4; ++i) {
      if (!buckets[i].isEmpty()) {
        return buckets[i].peekFirst();
      }
    }
    return null;
  }

  public RecordingBucket bucketFor(int level) {
    for (int i = 0; i < PriorityConfig.priorities.length; ++i) {
      if (PriorityConfig.priorities[i] == level) {
        return buckets[i];
      }
    }
    // Unknown levels fall into the last bucket.
    return buckets[buckets.length - 1];
  }

  public boolean hasRecords() {
    for (int i = 0; i < 4; ++i) {
      if (!buckets[i].isEmpty()) {
        return true;
      }
    }
    return false;
  }

  public void startRecording() {
    for (int i = 0; i < 4; ++i) {
      buckets[i].startRecording();
    }
  }

  public void endRecording() {
    for (int i = 0; i < 4; ++i) {
      buckets[i].markEnded();
    }
  }

  public void addRecord(Task record) {
    bucketFor(record.getPriority()).addRecord(record);
  }


  /**
   * The bucket is found from the task's current priority, so that priority must match the one used
   * when the task was added.
   */
  public void removeRecord(Task pendingQueue) {
    bucketFor(pendingQueue.getPriority()).removeRecord(pendingQueue);
  }
}
