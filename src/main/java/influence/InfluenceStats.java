/*
 * Holds two mutable counters for one candidate group, satisfied and dissatisfied. Callers add to
 * them through the setters and read them back. reset() zeroes both, and isEmpty() then reports
 * true, so a reporter can skip groups with nothing new.
 */
package influence;

/**
 * 单个候选分组的「满足」/「不满足」计数。
 */
public final class InfluenceStats {

    public long satisfied;

    public long dissatisfied;

    public final long getDissatisfied() {
        return dissatisfied;
    }

    public final long getSatisfied() {
        return satisfied;
    }

    public final void reset() {
        satisfied = 0;
        dissatisfied = 0;
    }

    public final boolean isEmpty() {
        return (satisfied == 0) && (dissatisfied == 0);
    }

    public final void setDissatisfied(long paramLong) {
        dissatisfied = paramLong;
    }

    public final void setSatisfied(long paramLong) {
        satisfied = paramLong;
    }

}
