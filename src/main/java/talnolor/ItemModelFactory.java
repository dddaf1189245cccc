/*
 * Builds one measured item for a lazy layout. It gets the item's key from the provider and the
 * item's lines from the density scope under the given constraints, then passes both, along with
 * the remaining layout arguments, into a MeasuredItem.
 */
package talnolor;

import java.util.List;

public final class ItemModelFactory {
    public static final MeasuredItem create(DensityScope density, int index, long constraints, ItemProvider itemProvider, long offset, Orientation mainAxisSpacing, Alignment.IntPlacement crossAxisSpacing, Alignment.IntArrangement crossAxisSize, LayoutDirection maxItemsInEachRow, boolean isReversed, int lane) {
        Object objH = itemProvider.getKey(index);
        List<LineItem> linesForItem = density.getLines(index, constraints);
        // Lane is passed second here, ahead of the lines, unlike its position in this method's
        // parameters.
        return new MeasuredItem(index, lane, linesForItem, offset, objH, mainAxisSpacing, crossAxisSpacing, crossAxisSize, maxItemsInEachRow, isReversed);
    }
}
