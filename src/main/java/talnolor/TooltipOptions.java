package talnolor;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Points a targeted tooltip at items of a list instead of a single view: the items at the given
 * adapter positions (each moved by offsets[0]) are highlighted together.
 */
public final class TooltipOptions {
    public final RecyclerView list;
    public final int[] positions;
    public final int[] offsets;

    public TooltipOptions(RecyclerView list, int[] positions, int[] offsets) {
        this.list = list;
        this.positions = positions;
        this.offsets = offsets;
    }
}
