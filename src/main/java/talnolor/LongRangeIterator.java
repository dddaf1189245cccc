/*
 * Iterates a long progression from start toward end in increments of step, finishing when the
 * current value equals end.
 */
package talnolor;

import java.util.NoSuchElementException;

public final class LongRangeIterator extends LongIterator {
    public final long step;
    public final long last;
    public long next;
    public boolean hasNext;


    public LongRangeIterator(long start, long end, long step) {

        this.step = step;
        this.last = end;
        // Nothing to iterate when start already lies beyond end in the direction of step
        this.hasNext = step > 0 ? start <= end : start >= end;
        // For an empty range, next is set to end, so the first nextLong call takes the last-value
        // branch and throws.
        this.next = hasNext ? start : end;
    }

    @Override
    public final boolean hasNext() {
        return hasNext;
    }

    @Override
    public final long nextLong() {
        long value = next;
        // Values are produced until next equals last, so last must lie on the progression; for
        // example, start 1, end 7 and step 3 yield 1, 4, 7 and then throw.
        if (value == last) {
            if (!hasNext) throw new NoSuchElementException();
            hasNext = false;
        } else {
            next += step;
        }
        return value;
    }
}
