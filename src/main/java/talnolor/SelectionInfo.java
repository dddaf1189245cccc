/*
 * Pairs start, end and previous offsets with paragraph information that turns offsets into segment
 * indices.
 */
package talnolor;

public final class SelectionInfo {
    public final int end;
    public final int prevOffset;
    public final ParagraphInfo range;
    public final int start;

    public SelectionInfo(int start, int end, int prevOffset, ParagraphInfo range) {
        this.start = start;
        this.end = end;
        this.prevOffset = prevOffset;
        this.range = range;
    }

    public final Selection2.AnchorInfo createSelectionRange(int offset) {
        // findSegmentIndex on the stored range gives the segment; the anchor's last value is
        // always 1L.
        return new Selection2.AnchorInfo(SegmentSearch.findSegmentIndex(this.range, offset), offset, 1L);
    }

    @Override
    public final String toString() {
        // id is printed as the constant 1, and start and end are each followed by their segment
        // index, as in "range=(4-0,9-1)".
        return "SelectionInfo(id=" + 1 + ", range=(" + this.start + '-' + SegmentSearch.findSegmentIndex(this.range, this.start) + ',' + this.end + '-' + SegmentSearch.findSegmentIndex(this.range, this.end) + "), prevOffset=" + this.prevOffset + ')';
    }
}
