/*
 * Wraps a finished measure result together with the visible items, scroll index and layout sizes,
 * and forwards width, height, alignment lines and placement to the wrapped result. moveBy applies
 * a scroll delta to the existing items in place. When every check passes, it returns a new row
 * that shares the same source and item list, with an updated index, weight and reversed flag.
 */
package talnolor;


import androidx.compose.ui.layout.AlignmentLine;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.foundation.gestures.Orientation;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class LazyLayoutRow implements ScrollableLayoutInfo, MeasureResult {

    /**
     * Width, height, alignment lines and placement are all read through to this result on each
     * call, never cached here.
     */
    public final MeasureResult source;
    public final int index;
    /**
     * Kept as Object and cast to a List on each read; moveBy changes the offsets of the items in
     * it in place.
     */
    public final Object items;
    /**
     * Rows produced by moveBy carry the applied delta here as a float.
     */
    public final float weight;
    public final CoroutineScope2 alignment;
    /**
     * When null, moveBy always returns null.
     */
    public final LazyLayoutItem owner;
    public final Orientation orientation;
    public final int endPadding;
    public final int startPadding;
    public final int mainAxisSpacing;
    public final int mainAxisSize;
    public final int crossAxisSize;
    public final boolean fullSize;
    /**
     * Once true, it stays true in every row derived by moveBy, and a positive delta also sets it.
     */
    public final boolean reversed;
    public final float spacing;
    public final Density rowInfo;
    public final long offset;


    public LazyLayoutRow(LazyLayoutItem owner, int index, boolean reversed, float weight, MeasureResult source,
                         float spacing, boolean fullSize, CoroutineScope2 alignment,
                         Density rowInfo, long offset,
                         List<? extends LazyLayoutItem> list, int crossAxisSize,
                         int mainAxisSize, int mainAxisSpacing,
                         Orientation orientation, int startPadding, int endPadding) {

        this.owner = owner;
        this.index = index;
        this.reversed = reversed;
        this.weight = weight;
        this.source = source;
        this.spacing = spacing;
        this.fullSize = fullSize;
        this.alignment = alignment;
        this.rowInfo = rowInfo;
        this.offset = offset;
        this.items = list;
        this.crossAxisSize = crossAxisSize;
        this.mainAxisSize = mainAxisSize;
        this.mainAxisSpacing = mainAxisSpacing;
        this.orientation = orientation;
        this.startPadding = startPadding;
        this.endPadding = endPadding;

    }


    // Width in the high 32 bits, height in the low 32 bits.
    @Override
    public final long getSpan() {
        // The mask keeps a negative height from sign-extending into the width bits; e.g. width 100
        // and height 50 give 0x0000006400000032.
        final long height = this.source.getHeight() & 0xFFFFFFFFL;
        return (long) this.source.getWidth() << 32 | height;
    }

    @Override
    public final int getHeight() {
        return this.source.getHeight();
    }

    @Override
    public final int getStartPadding() {
        return startPadding;
    }

    @Override
    public final int getEndPadding() {
        // Negates crossAxisSize, e.g. 40 gives -40.
        return -((int) crossAxisSize);
    }

    @Override
    public final int getItemCount() {
        // Backed by mainAxisSize, which moveBy also uses as its end bound.
        return (int) mainAxisSize;
    }

    @Override
    public final int getMainAxisOffset() {
        return mainAxisSpacing;
    }

    @Override
    public final int getTotalSize() {
        // Backed by the endPadding field.
        return endPadding;
    }

    @Override
    public final int getViewportSize() {
        // Backed by crossAxisSize, which moveBy also uses as its start bound.
        return (int) crossAxisSize;
    }

    @Override
    public final List<LazyLayoutItem> getItems() {
        return (List<LazyLayoutItem>) items;
    }

    @Override
    public final void placeChildren() {
        this.source.placeChildren();
    }

    @Override
    public final UnaryFunction<Object, Unit> getPlacementBlock() {
        return this.source.getPlacementBlock();
    }

    @Override
    public final Orientation getOrientation() {
        return orientation;
    }

    @Override
    public final int getWidth() {
        return this.source.getWidth();
    }


    // Shifts the visible items by delta without a new measure pass; returns null when that is not possible.
    public final LazyLayoutRow moveBy(final int delta, final boolean updatePlaceables) {
        // Only rows that are not fullSize and have at least one item can shift; all other rows
        // return null.
        if (!this.fullSize && !((List) items).isEmpty()) {
            if (this.owner != null) {
                // The index moves opposite to delta, e.g. index 5 with delta 2 gives 3, and the
                // result must lie in [0, owner.mainAxisSizeWithSpacings).
                final int index = this.index - delta;
                if (index >= 0 && index < this.owner.mainAxisSizeWithSpacings) {
                    final LazyLayoutItem firstItem = (LazyLayoutItem) ListUtils.first((List) items);
                    final LazyLayoutItem lastItem = (LazyLayoutItem) ListUtils.last((List) items);
                    // The shift is refused if either edge item is nonScrollable.
                    if (!firstItem.nonScrollable && !lastItem.nonScrollable) {
                        final int endOffset = (int) mainAxisSize;
                        final int startOffset = (int) crossAxisSize;
                        // Example with crossAxisSize 0, mainAxisSize 500, first offset -30 and
                        // last offset 480: delta 10 passes because min(30, 20) = 20 > 10, but
                        // delta 25 fails. A zero delta takes the second branch and needs both gaps
                        // above 0.
                        final boolean canScroll = (delta < 0) ? (Math.min(firstItem.offset + firstItem.mainAxisSizeWithSpacings - startOffset, lastItem.offset + lastItem.mainAxisSizeWithSpacings - endOffset) > -delta) : (Math.min(startOffset - firstItem.offset, endOffset - lastItem.offset) > delta);
                        // Every check comes before the first write, so a null result leaves the
                        // items untouched.
                        if (!canScroll) {
                            return null;
                        }

                        for (int size = ((Collection) items).size(), j = 0; j < size; ++j) {
                            final LazyLayoutItem lazyLayoutItem = (LazyLayoutItem) ((List) items).get(j);
                            // nonScrollable items between the edges keep their offsets.
                            if (!lazyLayoutItem.nonScrollable) {
                                lazyLayoutItem.offset += delta;
                                final int[] offsets = lazyLayoutItem.placeableOffsets;
                                for (int length = offsets.length, k = 0; k < length; ++k) {
                                    final boolean c = lazyLayoutItem.isVertical;
                                    // placeableOffsets holds interleaved pairs: odd slots shift
                                    // for vertical items and even slots otherwise. For example, a
                                    // vertical item's [0,100,0,150] with delta 10 becomes
                                    // [0,110,0,160].
                                    if ((k & 0x1) != 0x0 && c || (k & 0x1) == 0x0 && !c) {
                                        final int[] array = offsets;
                                        array[k] += delta;
                                    }
                                }
                                // Also moves any running animation for each placeable, looked up
                                // by placeable index and item key.
                                if (updatePlaceables) {
                                    for (int size2 = lazyLayoutItem.placeables.size(), l = 0; l < size2; ++l) {
                                        final PlaceableInfo animation = lazyLayoutItem.animator.getAnimation(l, lazyLayoutItem.key);
                                        if (animation != null) {
                                            final long packed = animation.offset;
                                            final long high = packed >> 32;
                                            final long low = packed & 0xFFFFFFFFL;
                                            // Vertical items add delta to the low 32 bits and
                                            // re-mask, so the sum cannot spill into the high half;
                                            // e.g. packed (5, 20) with delta 10 becomes (5, 30).
                                            // Horizontal items add delta to the high half instead.
                                            if (lazyLayoutItem.isVertical) {
                                                animation.offset = (high << 32 | (delta + low) & 0xFFFFFFFFL);
                                            }
                                            else {
                                                animation.offset = ((high + delta) << 32 | low);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        final boolean reversed = this.reversed || delta > 0;
                        // The new row shares the source and the already shifted items, with delta
                        // stored as its weight.
                        return new LazyLayoutRow(this.owner, index, reversed, (float)delta, this.source, this.spacing, this.fullSize, this.alignment, this.rowInfo, this.offset, (List<? extends LazyLayoutItem>) items, (int) this.crossAxisSize, (int) this.mainAxisSize, (int) this.mainAxisSpacing, this.orientation, this.startPadding, this.endPadding);
                    }
                }
            }
        }
        return null;
    }

    @Override
    public final Map<AlignmentLine, Integer> getAlignmentLines() {
        return this.source.getAlignmentLines();
    }

    public LazyLayoutRow() {
        // Always throws a NullPointerException, so every usable instance comes from the full
        // constructor.
        throw null;
    }

}
