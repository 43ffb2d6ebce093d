/*
 * Accumulates elapsed-realtime intervals between start and stop calls into a list kept in time
 * order, and reports their total length. Another tracker's ranges can be merged in, with
 * overlapping ranges joined through TimeRange.mergeWith, and the list can be clipped to a window.
 * A start while timing and a stop while idle are both ignored. Nothing is synchronized.
 */
package app.timing;

import android.os.SystemClock;

import java.util.LinkedList;
import java.util.Objects;

/**
 * 打点
 */
public class TimeTracker {
    public final LinkedList<TimeRange> ranges = new LinkedList<>();
    public TimeRange current;
    /**
     * firstStart comes from the first start after creation or reset, and 0 means none yet.
     * lastStop is the time of the latest stop.
     */
    public long firstStart, lastStop;

    public long getLastStop() {
        return lastStop;
    }

    public long getFirstStart() {
        return firstStart;
    }

    public void start() {
        if (current != null) return;
        current = new TimeRange();

        long now = SystemClock.elapsedRealtime();
        if (firstStart == 0) firstStart = now;
        current.start = now;
    }

    public void stop() {
        if (current == null) return;

        lastStop = current.end = SystemClock.elapsedRealtime();
        ranges.addLast(current);
        current = null;
    }

    public long getTotalDuration() {
        try {
            return ranges.isEmpty() ? 0 : sumDurations();
        } catch (Exception e) {
            return 0;
        }
    }

    public final long sumDurations() {
        // Skips null entries; for example, [0,5] and [10,12] sum to 7.
        return ranges.stream().filter(Objects::nonNull).mapToLong(r -> r.end - r.start).sum();
    }

    public void reset() {
        ranges.clear();
        firstStart = lastStop = 0;
        current = null;
    }

    /**
     * Stores copies of r, so the caller's object never changes. When a merge happens, the stored
     * last range is widened instead.
     */
    public final void insertRange(TimeRange r) {
        if (r == null) return;

        if (ranges.isEmpty()) {
            ranges.add(r.copy());
        } else {
            TimeRange last = ranges.getLast();
            // Only the last range is merged into; an overlapping or touching r extends it in place.
            if (last.mergeWith(r)) return;

            if (r.start > last.end) {
                ranges.add(r.copy());
            } else if (r.end < last.start) {
                // r ends before last begins, so it goes ahead of every range that starts after it ends.
                int i = ranges.size() - 1;
                while (i > 0 && ranges.get(i - 1) != null && r.end < ranges.get(i - 1).start) i--;
                // For example, with ranges [0,2], [10,12], [20,22] and r [5,6], i steps from 2 to
                // 1, so r lands between [0,2] and [10,12].
                ranges.add(i, r.copy());
            }
        }
    }

    public final TimeTracker mergeFrom(TimeTracker other) {
        // Copying lets polling leave the other tracker's list intact. Ranges appended directly
        // below stay shared with the other tracker, while those passed through insertRange are
        // copied.
        LinkedList<TimeRange> otherRanges = new LinkedList<>(other.ranges);
        if (otherRanges.isEmpty()) return this;
        else if (ranges.isEmpty()) {
            ranges.addAll(otherRanges);
            return this;
        }

        // If the two lists do not overlap at all, the other list is spliced in whole, before or
        // after, with no merging.
        if (ranges.getFirst().start > otherRanges.getLast().end) {
            ranges.addAll(0, otherRanges);
            return this;
        } else if (ranges.getLast().end < otherRanges.getFirst().start) {
            ranges.addAll(otherRanges);
            return this;
        }

        LinkedList<TimeRange> list = new LinkedList<>(ranges);
        ranges.clear();

        // Otherwise the lists are interleaved, one range from each per round. insertRange ignores
        // the null that pollFirst returns once a list runs out.
        while (!otherRanges.isEmpty() || !list.isEmpty()) {
            insertRange(otherRanges.pollFirst());
            insertRange(list.pollFirst());
        }
        return this;
    }

    public TimeTracker mergeSafely(TimeTracker other) {
        try {
            mergeFrom(other);
        } catch (Exception ignored) {
        }
        return this;
    }

    public TimeTracker clipTo(long beginTime, long endTime) {
        LinkedList<TimeRange> finalRanges = new LinkedList<>();
        for (TimeRange range : ranges) {
            // Keeps ranges that overlap [beginTime, endTime] and trims the parts outside. With the
            // window [5,15], [0,10] becomes [5,10], [12,20] becomes [12,15], and [15,18] is
            // dropped because it starts at endTime. Ranges already inside the window are kept as
            // the same objects.
            if (range == null || range.start >= endTime || range.end <= beginTime) {
                continue;
            }

            if (range.start >= beginTime) {
                if (range.end <= endTime) {
                    finalRanges.add(range);
                } else {
                    finalRanges.add(new TimeRange(range.start, endTime));
                }
            } else {
                if (range.end <= endTime) {
                    finalRanges.add(new TimeRange(beginTime, range.end));
                } else {
                    finalRanges.add(new TimeRange(beginTime, endTime));
                }
            }
        }
        ranges.clear();
        ranges.addAll(finalRanges);
        return this;
    }
}
