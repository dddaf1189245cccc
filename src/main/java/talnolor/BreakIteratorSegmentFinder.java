/*
 * Adapts a WhitespaceAwareBreakIterator to the platform SegmentFinder contract. Each of the four
 * boundary queries is passed straight to the matching iterator method, so the segments it finds
 * are exactly the boundaries that iterator reports.
 */
package talnolor;

import android.text.SegmentFinder;

public final class BreakIteratorSegmentFinder extends SegmentFinder {
    public final WhitespaceAwareBreakIterator iterator;

    public BreakIteratorSegmentFinder(WhitespaceAwareBreakIterator wordIterator) {
        this.iterator = wordIterator;
    }

    @Override
    public final int nextEndBoundary(int offset) {
        return this.iterator.getNextEnd(offset);
    }

    @Override
    public final int nextStartBoundary(int offset) {
        return this.iterator.getNextStart(offset);
    }

    @Override
    public final int previousEndBoundary(int offset) {
        return this.iterator.getPreviousEnd(offset);
    }

    @Override
    public final int previousStartBoundary(int offset) {
        return this.iterator.getPreviousStart(offset);
    }
}
