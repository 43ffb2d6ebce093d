/*
 * Holds a FIFO list of pending tasks and, while in the RECORDING state, accumulates the total
 * duration and count of tasks that leave the list by removal or flush. startRecording resets those
 * totals and starts counting, and markEnded stops further accumulation without clearing them.
 */
package recording;

import java.util.LinkedList;
import java.util.List;

import recorder.RecordingState;

import task.Task;

public class RecordingBucket {
  public List<Task> recordedDuration = new LinkedList<>();
  public long recordedDurationTotal = 0;
  public long recordedCount = 0;
  public RecordingState state = RecordingState.UNINITIATED;

  public List<Task> getRecords() {
    return recordedDuration;
  }

  public void markEnded() {
    state = RecordingState.RECORD_END;
  }

  /**
   * Sums only the tasks still pending, not the accumulated recordedDurationTotal.
   */
  public long getTotalDuration() {
    long total = 0;
    for (Task record : recordedDuration) {
      total += record.getDuration();
    }
    return total;
  }

  public Task peekFirst() {
    if (recordedDuration.isEmpty()) {
      return null;
    }
    return recordedDuration.get(0);
  }

  public int size() {
    return recordedDuration.size();
  }

  public boolean isEmpty() {
    return recordedDuration.isEmpty();
  }

  public void startRecording() {
    recordedDurationTotal = 0;
    recordedCount = 0;
    state = RecordingState.RECORDING;
  }

  public void flushRecords() {
    for (Task record : recordedDuration) {
      // For example, while recording, pending tasks with durations 100 and 50 raise the total by
      // 150 and the count by 2; in any other state the list is still cleared but the totals stay.
      if (state == RecordingState.RECORDING) {
        recordedDurationTotal += record.getDuration();
        ++recordedCount;
      }
    }
    recordedDuration.clear();
  }

  public void removeRecord(Task record) {
    // List.remove drops only the first equal task.
    recordedDuration.remove(record);
    if (state == RecordingState.RECORDING) {
      recordedDurationTotal += record.getDuration();
      ++recordedCount;
    }
  }

  public void addRecord(Task record) {
    if (record == null) {
      return;
    }
    recordedDuration.add(record);
    record.markEnqueued();
  }
}
