package app.cue;

import app.subtitle.Cue;
import app.subtitle.Timeline;
import app.util.Assertions;
import app.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A {@link Timeline} of cues, each shown from its start time until its end time.
 */
public final class CueTimeline implements Timeline {

  public final List<BridgeEventDispatcher> cues;
  public final long[] sortedEventTimes;
  // Start and end times of cues at [i*2] and [i*2+1] respectively.
  public final long[] startEndTimes;

  public static int compareByStart(BridgeEventDispatcher cue1, BridgeEventDispatcher cue2) {
    return Long.compare(cue1.startTime, cue2.startTime);
  }

  /**
   * Creates a timeline from a list of cues with their start and end times.
   *
   * @param cues The cues of the timeline.
   */
  public CueTimeline(List<BridgeEventDispatcher> cues) {
    // Copies the list before wrapping it, so later changes to the caller's list don't reach this
    // timeline; startEndTimes is filled from the same list in the same order, so index i*2 still
    // matches cues.get(i).
    this.cues = Collections.unmodifiableList(new ArrayList<>(cues));
    this.startEndTimes = new long[cues.size() * 2];
    for (int i = 0; i < cues.size(); i++) {
      BridgeEventDispatcher cue = cues.get(i);
      int arrayIndex = i * 2;
      startEndTimes[arrayIndex] = cue.startTime;
      startEndTimes[arrayIndex + 1] = cue.endTime;
    }
    // Sorts a copy, keeping startEndTimes in cue order; duplicates stay, so cues [0,5] and [3,5]
    // give event times [0, 3, 5, 5].
    sortedEventTimes = Arrays.copyOf(startEndTimes, startEndTimes.length);
    Arrays.sort(sortedEventTimes);
  }

  @Override
  public List<Cue> getCues(long timeUs) {
    List<Cue> allCues = new ArrayList<>();
    List<BridgeEventDispatcher> negativeLineCues = new ArrayList<>();
    // Create a separate sorted list of negative line cues to populate into the returned subtitle
    // last, and assign default 'line' values to each one.
    for (int i = 0; i < cues.size(); i++) {
      // The start is inclusive and the end exclusive: a cue from 0 to 5 is returned at 0 but not
      // at 5.
      if (startEndTimes[i * 2] <= timeUs && timeUs < startEndTimes[i * 2 + 1]) {
        BridgeEventDispatcher cue = cues.get(i);
        // Cues whose line is exactly -Float.MAX_VALUE are held back and appended after all other
        // cues.
        if (cue.cue.line == -3.4028235E38F) {
          negativeLineCues.add(cue);
        } else {
          allCues.add(cue.cue);
        }
      }
    }
    // Collections.sort is stable, so held-back cues with equal start times keep their list order.
    Collections.sort(negativeLineCues, CueTimeline::compareByStart);
    // Finally add negative line cues to the end of the list, assigning custom negative 'line'
    // values.
    for (int i = 0; i < negativeLineCues.size(); i++) {
      Cue.Builder builder = negativeLineCues.get(i).cue.buildUpon();
      // The earliest held-back cue gets line -1, the next -2, and so on.
      builder.setLine(/* line= */ -1 - i, 1);
      allCues.add(builder.build());
    }
    return allCues;
  }

  @Override
  public int getEventTimeCount() {
    return sortedEventTimes.length;
  }

  @Override
  public long getEventTime(int eventTimeIndex) {
    Assertions.checkArgument(eventTimeIndex >= 0);
    Assertions.checkArgument(eventTimeIndex < sortedEventTimes.length);
    return sortedEventTimes[eventTimeIndex];
  }

  @Override
  public int getNextEventTimeIndex(long timeUs) {
    int nextEventTimeIndex =
        Util.binarySearchCeil(sortedEventTimes, timeUs, false, false);
    // A result at or past the end means no event time follows timeUs, which is reported as -1.
    if (nextEventTimeIndex >= sortedEventTimes.length) {
      return -1;
    } else {
      return nextEventTimeIndex;
    }
  }
}
