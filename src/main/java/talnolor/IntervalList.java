/*
 * Keeps a growable vector of Interval values, starting with a backing array of 16 slots. Each
 * Interval is a pair of indexes, checked on construction so that start is at least 0 and end is
 * not below start.
 */
package talnolor;

public final class IntervalList {
    public final GrowableVector<Interval> intervals = new GrowableVector<>(new Interval[16]);

    public static final class Interval {
        public final int start;
        public final int end;

        public Interval(int i, int i2) {
            boolean z;
            boolean z2 = true;
            this.start = i;
            this.end = i2;
            // The start is checked first, so Interval(-1, -2) reports the negative start and not
            // the order of the ends.
            if (i >= 0) {
                z = true;
            } else {
                z = false;
            }
            if (!z) {
                throw new IllegalArgumentException("negative start index");
            }
            // An end below the start is rejected: Interval(5, 3) throws, while Interval(3, 3), an
            // empty interval, is accepted.
            if (i2 < i) {
                z2 = false;
            }
            if (!z2) {
                throw new IllegalArgumentException("end index greater than start");
            }
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Interval)) {
                return false;
            }
            Interval interval = (Interval) obj;
            if (this.start != interval.start) {
                return false;
            }
            return this.end == interval.end;
        }

        @Override
        public final int hashCode() {
            // The hash is 31 * start + end, so equal intervals hash alike; for example,
            // Interval(2, 5) gives 62 + 5 = 67.
            return Integer.hashCode(this.end) + (Integer.hashCode(this.start) * 31);
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("Interval(start=");
            sb.append(this.start);
            sb.append(", end=");
            return StringBuilders.appendAndClose(sb, this.end, ')');
        }
    }
}
