/*
 * Iterates an int progression from first toward last by step, yielding last as the final element.
 */
package talnolor;

import java.util.NoSuchElementException;

public final class IntProgressionIterator extends BaseIntIterator {
    public final int finalElement;
    public boolean hasNext;
    public final int step;
    public int next;

    public IntProgressionIterator(int first, int last, int step){
        this.step = step;
        this.finalElement = last;
        // Empty when the step points away from last; e.g. first 5, last 1, step 2 yields nothing.
        this.hasNext = step > 0 ? first <= last : first >= last;
        this.next = !hasNext ? last : first;
    }

    @Override
    public final boolean hasNext() {
        return hasNext;
    }

    @Override
    public final int nextInt() {
        int ret = next;
        // Iteration ends on hitting finalElement; e.g. first 1, last 7, step 3 yields 1, 4, 7.
        // last must be reachable by the step, or this match never happens.
        if (ret == finalElement) {
            // An empty progression starts with next == last, so the first call throws.
            if (!hasNext) throw new NoSuchElementException();
            hasNext = false;
        } else {
            next = ret + step;
        }
        return ret;
    }
}
