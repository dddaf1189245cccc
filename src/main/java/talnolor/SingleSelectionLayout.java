/*
 * Holds one selection with its info and whether it belongs to the start handle, and derives from
 * the info's offsets whether the selection is crossed.
 */
package talnolor;

public final class SingleSelectionLayout {
    public final boolean isStartHandle;
    public final Selection2 selection;
    public final SelectionInfo info;

    public SingleSelectionLayout(boolean z, Selection2 selection2, SelectionInfo selectionInfo) {
        this.isStartHandle = z;
        this.selection = selection2;
        this.info = selectionInfo;
    }

    /**
     * Start 2 and end 5 give NOT_CROSSED, start 5 and end 2 give CROSSED, and equal offsets give
     * COLLAPSED.
     */
    public final CrossingState crossingState() {
        int i = this.info.startOffset;
        int i2 = this.info.endOffset;
        return i < i2 ? CrossingState.NOT_CROSSED : i > i2 ? CrossingState.CROSSED : CrossingState.COLLAPSED;
    }

    @Override
    public final String toString() {
        return "SingleSelectionLayout(isStartHandle=" + this.isStartHandle + ", crossed=" + crossingState() + ", info=\n\t" + this.info + ')';
    }
}
