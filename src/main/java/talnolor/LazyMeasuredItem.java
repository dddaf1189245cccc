/*
 * Represents one measured lazy-list item made of placeables stacked on a vertical main axis. The
 * constructor derives the main-axis size from the tallest placeable and packs the cross and main
 * sizes into one long. setGridPosition then stores the packed offset, row, column and visible
 * window. place draws each placeable at that offset and must run only after a position is set. On
 * each call it consults the animator, so lookahead and final passes record and apply animated
 * offsets.
 */
package talnolor;

import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimator;

import java.util.List;

public final class LazyMeasuredItem implements TrackSection, MeasuredItem {
    public final int index;
    public final Object key;
    public final boolean isVertical;
    public final int crossAxisSize;
    public final LayoutDirection layoutDirection;
    public final int spacing;
    public final int afterPadding;
    public final List<Placeable> placeables;
    public final long itemOffset;
    public final Object contentType;
    public final LazyLayoutItemAnimator<LazyMeasuredItem> animator;
    public final long contentOffset;
    public final int span;
    public final int lane;
    public int position;
    public final int mainAxisSize;
    public final int endMainAxisOffset;
    public int startOffset;
    public int endOffset;
    public final long packedSize;
    public long packedOffset;
    public int row;
    public int column;
    public boolean nonScrollable;

    public LazyMeasuredItem(int index, Object key, int crossAxisSize, int mainAxisSpacing, LayoutDirection layoutDirection, int spacing, int afterPadding, List placeables, long itemOffset, Object contentType, LazyLayoutItemAnimator animator, long contentOffset, int span, int lane) {
        this.index = index;
        this.key = key;
        this.isVertical = true;
        this.crossAxisSize = crossAxisSize;
        this.layoutDirection = layoutDirection;
        this.spacing = spacing;
        this.afterPadding = afterPadding;
        this.placeables = placeables;
        this.itemOffset = itemOffset;
        this.contentType = contentType;
        this.animator = animator;
        this.contentOffset = contentOffset;
        this.span = span;
        this.lane = lane;
        // Integer.MIN_VALUE is the not-yet-positioned sentinel that place checks.
        this.position = Integer.MIN_VALUE;
        int size = placeables.size();
        int maxSize = 0;
        for (int i = 0; i < size; i++) {
            Placeable placeable = (Placeable) placeables.get(i);
            // Because isVertical is fixed to true, the main axis is height: mainAxisSize is the
            // tallest placeable's height, or 0 for an empty list.
            maxSize = Math.max(maxSize, this.isVertical ? placeable.height : placeable.width);
        }
        this.mainAxisSize = maxSize;
        int sizeWithSpacing = this.mainAxisSize + mainAxisSpacing;
        // Spacing may be negative, so the sum is floored at 0. Size 40 with spacing -50 gives 0,
        // and with spacing 8 gives 48.
        this.endMainAxisOffset = sizeWithSpacing >= 0 ? sizeWithSpacing : 0;
        // Vertical items put the cross size in the high 32 bits and the main size in the low 32,
        // as x and y; cross 100 and main 40 give (100 << 32) | 40.
        this.packedSize = this.isVertical ? ((long) this.crossAxisSize) << 32 | (((long) this.mainAxisSize) & 4294967295L) : (((long) this.crossAxisSize) & 4294967295L) | (((long) this.mainAxisSize) << 32);
        this.packedOffset = 0L;
        this.row = -1;
        this.column = -1;
    }

    @Override
    public final long getPackedSize() {
        return this.packedSize;
    }

    @Override
    public final long getContentOffset() {
        return this.contentOffset;
    }

    @Override
    public final void setPosition(int mainAxisOffset, int crossAxisOffset, int layoutWidth, int layoutHeight) {
        setGridPosition(mainAxisOffset, crossAxisOffset, layoutWidth, layoutHeight, -1, -1);
    }

    @Override
    public final int getRow() {
        return this.row;
    }

    @Override
    public final int getPlaceablesCount() {
        return this.placeables.size();
    }

    @Override
    public final boolean isNonScrollable() {
        return this.nonScrollable;
    }

    @Override
    public final int getLane() {
        return this.lane;
    }

    @Override
    public final int getColumn() {
        return this.column;
    }

    @Override
    public final int getIndex() {
        return this.index;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final boolean isVertical() {
        return this.isVertical;
    }

    @Override
    public final int getEndMainAxisOffset() {
        return this.endMainAxisOffset;
    }

    @Override
    public final Object getParentData(int index) {
        return this.placeables.get(index).getParentData();
    }

    @Override
    public final void markAsNonScrollable() {
        this.nonScrollable = true;
    }

    @Override
    public final long getPlaceableOffset(int index) {
        // Every placeable of the item shares the item's packed offset, so index is not consulted.
        return this.packedOffset;
    }

    @Override
    public final int getSpan() {
        return this.span;
    }

    @Override
    public final long getPackedOffset() {
        return this.packedOffset;
    }

    /** Extracts the main-axis component from a packed offset. */
    public final int mainAxis(long offset) {
        // Vertical offsets keep the main axis in the low 32 bits, which are read back as a signed
        // int; horizontal ones keep it in the high 32.
        return (int) (this.isVertical ? offset & 4294967295L : offset >> 32);
    }

    public final void place(Placeable.PlacementScope scope, boolean isLookingAhead) {
        if (this.position == Integer.MIN_VALUE) {
            Preconditions.throwIllegalState("position() should be called first");
        }
        List<Placeable> list = this.placeables;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            Placeable placeable = list.get(i);
            // minOffset is where the placeable would end just before the visible start. With
            // spacing 8 and height 40, startOffset is -8 and minOffset is -48.
            int minOffset = this.startOffset - (this.isVertical ? placeable.height : placeable.width);
            int maxOffset = this.endOffset;
            long offset = this.packedOffset;
            LazyLayoutItemAnimation animation = this.animator.a(i, this.key);
            GraphicsLayer layer = null;
            if (animation != null) {
                // The lookahead pass only records the target offset; a later non-lookahead pass
                // starts from it once it is set.
                if (isLookingAhead) {
                    animation.lookaheadOffset = offset;
                } else {
                    // The animated offset starts from the recorded lookahead offset when one
                    // exists, else from the current offset, and adds the animation's sizeState
                    // value.
                    long animatedOffset = IntOffset.plus(!IntOffset.areEqual(animation.lookaheadOffset, LazyLayoutItemAnimation.UNSET_OFFSET) ? animation.lookaheadOffset : offset, ((IntOffset) animation.sizeState.getValue()).packedValue);
                    // Both offsets outside the visible range: stop the running animation
                    if ((mainAxis(offset) <= minOffset && mainAxis(animatedOffset) <= minOffset || mainAxis(offset) >= maxOffset && mainAxis(animatedOffset) >= maxOffset) && (Boolean) animation.isFadingOut.getValue()) {
                        CancelPlacementAnimation block = new CancelPlacementAnimation(animation, null);
                        Coroutines.launch(animation.coroutineScope, null, null, block, 3);
                    }
                    offset = animatedOffset;
                }
                layer = animation.layer;
            }
            // itemOffset is added last. finalOffset is stored only on the non-lookahead pass, so
            // lookahead placement leaves it untouched.
            long placeOffset = IntOffset.plus(offset, this.itemOffset);
            if (!isLookingAhead && animation != null) {
                animation.finalOffset = placeOffset;
            }
            if (this.isVertical) {
                // With a layer, the placeable's own packed offset is added by hand before placeAt;
                // without one, PlacementScope.place positions it directly.
                if (layer != null) {
                    Placeable.PlacementScope.prepareForPlacement(scope, placeable);
                    placeable.placeAt(IntOffset.plus(placeOffset, placeable.packedOffset), 0.0f, layer);
                } else {
                    Placeable.PlacementScope.place(scope, placeable, placeOffset);
                }
            } else if (layer != null) {
                Placeable.PlacementScope.placeRelativeWithLayer(scope, placeable, placeOffset, layer);
            } else {
                Placeable.PlacementScope.placeRelative(scope, placeable, placeOffset);
            }
        }
    }

    public final void setGridPosition(int mainAxisOffset, int crossAxisOffset, int layoutWidth, int layoutHeight, int row, int column) {
        int mainAxisLayoutSize = this.isVertical ? layoutHeight : layoutWidth;
        // position takes the main-axis layout size, which clears the unpositioned sentinel unless
        // that size is itself Integer.MIN_VALUE.
        this.position = mainAxisLayoutSize;
        if (!this.isVertical) {
            layoutWidth = layoutHeight;
        }
        // In right-to-left layouts the cross offset is mirrored: width 400, offset 0 and cross
        // size 100 give 300, so the item sits against the right edge.
        if (this.isVertical && this.layoutDirection == LayoutDirection.Rtl) {
            crossAxisOffset = (layoutWidth - crossAxisOffset) - this.crossAxisSize;
        }
        this.packedOffset = this.isVertical ? (((long) crossAxisOffset) << 32) | (((long) mainAxisOffset) & 4294967295L) : (((long) mainAxisOffset) << 32) | (((long) crossAxisOffset) & 4294967295L);
        this.row = row;
        this.column = column;
        // The visible window runs from minus the spacing to the layout size plus afterPadding;
        // place uses it to tell when an animation lies wholly outside.
        this.startOffset = -this.spacing;
        this.endOffset = mainAxisLayoutSize + this.afterPadding;
    }

    public LazyMeasuredItem() {
        throw null;
    }
}
