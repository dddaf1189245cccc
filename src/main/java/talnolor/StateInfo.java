/*
 * A pair of elapsed-realtime start and end timestamps with field-by-field equals, hashCode and
 * toString.
 */
package talnolor;

public final class StateInfo {

    public final long elapsedRealtimeStateStart;
    public final long elapsedRealtimeStateEnd;

    public StateInfo(long elapsedRealtimeStateStart, long elapsedRealtimeStateEnd) {
        this.elapsedRealtimeStateStart = elapsedRealtimeStateStart;
        this.elapsedRealtimeStateEnd = elapsedRealtimeStateEnd;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StateInfo)) return false;
        StateInfo that = (StateInfo) other;
        // Plain long comparison of both fields; the constructor accepts any pair, whether or not
        // start comes before end.
        return this.elapsedRealtimeStateStart == that.elapsedRealtimeStateStart && this.elapsedRealtimeStateEnd == that.elapsedRealtimeStateEnd;
    }

    public final int hashCode() {
        // Example: start 1 and end 2 hash to 2 + 1 * 31 = 33.
        return Long.hashCode(this.elapsedRealtimeStateEnd) + (Long.hashCode(this.elapsedRealtimeStateStart) * 31);
    }

    public final String toString() {
        long start = this.elapsedRealtimeStateStart;
        long end = this.elapsedRealtimeStateEnd;
        StringBuilder sb = new StringBuilder();
        sb.append("StateInfo(elapsedRealtimeStateStart=");
        sb.append(start);
        sb.append(", elapsedRealtimeStateEnd=");
        // StringBuilderUtil.appendAndClose appends end and the closing parenthesis, and returns
        // the finished text.
        return StringBuilderUtil.appendAndClose(end, ")", sb);
    }
}
