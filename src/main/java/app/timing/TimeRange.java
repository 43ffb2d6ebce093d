/*
 * A closed interval of two long timestamps, with containment tests and an in-place merge that
 * TimeTracker uses to join intervals. Both ends are inclusive, so ranges that only touch count as
 * overlapping.
 */
package app.timing;

/**
 * 时间范围区间
 */
public class TimeRange {
    public long start, end;

    public TimeRange() {
    }

    public TimeRange copy() {
        TimeRange timeRange = new TimeRange();
        timeRange.start = this.start;
        timeRange.end = this.end;
        return timeRange;
    }

    /**
     * 完全覆盖.
     *
     * @param r 范围
     * @return true=完全覆盖
     */
    public boolean overlaps(TimeRange r) {
        // True only when r lies wholly inside this range, ends included: [2,5] inside [0,10] is
        // true, [2,12] is false.
        return r.start >= this.start && r.start <= this.end && r.end >= this.start && r.end <= this.end;
    }

    /**
     * 覆盖范围起始点.
     *
     * @param r 范围
     * @return true=覆盖
     */
    public boolean overlapsStart(TimeRange r) {
        return r.start < this.start && r.end >= this.start && r.end <= this.end;
    }

    /**
     * 覆盖范围结束点.
     *
     * @param r 范围
     * @return true=覆盖
     */
    public boolean overlapsEnd(TimeRange r) {
        return r.start >= this.start && r.start <= this.end && r.end > this.end;
    }

    /**
     * 与范围项重叠并合并替换自身.
     *
     * @param r 范围
     * @return true=已重叠
     */
    public boolean mergeWith(TimeRange r) {
        // Checks, in order, r reaching past the end, r reaching before the start, and r containing
        // this; each widens this range in place. If r is already inside, nothing changes but true
        // is returned. For example, [0,10] with [8,15] becomes [0,15], and with [20,30] the result
        // is false.
        if (this.overlapsEnd(r)) {
            this.end = r.end;
            return true;
        }

        if (this.overlapsStart(r)) {
            this.start = r.start;
            return true;
        }

        if (r.overlaps(this)) {
            this.start = r.start;
            this.end = r.end;
            return true;
        }
        return this.overlaps(r);
    }

    public TimeRange(long s, long e) {
        start = s;
        end = e;
    }
}
