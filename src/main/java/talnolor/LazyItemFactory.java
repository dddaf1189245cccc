/*
 * Builds the LazyItem for each measured list entry, combining per-item data from the caller with
 * layout settings fixed when the factory is made: spacing, header spacing, alignments, main-axis
 * size, content padding and reverse direction. Constraints, the reverse flag, the host and the
 * density also go to LazyItemFactoryBase. Layout direction and the item animator are read on each
 * creation, so later changes to them take effect.
 */
package talnolor;

import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimator;

import java.util.List;

public final class LazyItemFactory extends LazyItemFactoryBase {
    public final boolean reverseLayout;
    public final DensityScope density;
    public final int lastIndex;
    public final int spacing;
    public final Alignment.IntPlacement alignment;
    public final Alignment.IntArrangement verticalAlignment;
    public final int headerSpacing;
    public final int mainAxisSize;
    public final long contentPadding;
    public final LazyListState itemProvider;

    public LazyItemFactory(long constraints, boolean reverseLayout, LazyListHost lazyListHost, DensityScope densityScope, int lastIndex, int spacing, Alignment.IntPlacement intPlacement, Alignment.IntArrangement intArrangement, int headerSpacing, int mainAxisSize, long contentPadding, LazyListState lazyListState) {
        super(constraints, reverseLayout, lazyListHost, densityScope);
        this.reverseLayout = reverseLayout;
        this.density = densityScope;
        this.lastIndex = lastIndex;
        this.spacing = spacing;
        this.alignment = intPlacement;
        this.verticalAlignment = intArrangement;
        this.headerSpacing = headerSpacing;
        this.mainAxisSize = mainAxisSize;
        this.contentPadding = contentPadding;
        this.itemProvider = lazyListState;
    }

    @Override
    public final LazyItem createItem(int index, Object key, Object contentType, List<? extends Placeable> placeables, long itemConstraints) {
        // The item at index lastIndex - 1 gets no trailing spacing; with lastIndex 5 and spacing
        // 8, index 4 gets 0 and indices 0 to 3 get 8.
        int itemSpacing = index == this.lastIndex - 1 ? 0 : this.spacing;
        LayoutDirection layoutDirection = this.density.getLayoutDirection();
        // The animator comes from the list state, so every item made by this factory shares it.
        LazyLayoutItemAnimator<LazyItem> lazyLayoutItemAnimator = this.itemProvider.itemAnimator;
        int headerSpacing = this.headerSpacing;
        Alignment.IntPlacement intPlacement = this.alignment;
        Alignment.IntArrangement intArrangement = this.verticalAlignment;
        int mainAxisSize = this.mainAxisSize;
        long contentPadding = this.contentPadding;
        boolean reverseLayout = this.reverseLayout;
        // In this argument order, the computed itemSpacing follows mainAxisSize, while the
        // caller's key, content type and item constraints come last.
        return new LazyItem(index, placeables, reverseLayout, intPlacement, intArrangement, layoutDirection, headerSpacing, mainAxisSize, itemSpacing, contentPadding, key, contentType, lazyLayoutItemAnimator, itemConstraints);
    }
}
