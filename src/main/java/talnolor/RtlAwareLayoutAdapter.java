/*
 * Supplies default flow-layout measuring and placing that switches orientation on isRtl(). When it
 * is true, width is the main axis and the horizontal arrangement spaces children; when it is
 * false, height is the main axis and the vertical arrangement is used. Implementers provide only
 * this flag, both arrangements and the cross-axis alignment. Each default method branches on
 * isRtl() the same way, so all of them agree on which axis is main.
 */
package talnolor;

public interface RtlAwareLayoutAdapter extends FlowLayoutPolicy {
    @Override // talnolor.FlowLayoutPolicy
    default int intrinsicSize(Placeable placeable) {
        // Returns the child's main-axis size: its width when isRtl() is true, its height
        // otherwise. minIntrinsicSize returns the other dimension.
        return isRtl() ? placeable.getWidth() : placeable.getHeight();
    }

    @Override // talnolor.FlowLayoutPolicy
    default void arrangeMainAxis(int mainAxisLayoutSize, int[] childrenMainAxisSize, int[] mainAxisPositions, MeasureScope measureScope) {
        if (isRtl()) {
            // Only the horizontal arrangement takes the layout direction; the vertical call below
            // has no direction argument.
            getHorizontalArrangement().arrange(measureScope, mainAxisLayoutSize, childrenMainAxisSize, measureScope.getLayoutDirection(), mainAxisPositions);
            return;
        }
        getVerticalArrangement().arrange(measureScope, mainAxisLayoutSize, childrenMainAxisSize, mainAxisPositions);
    }

    @Override // talnolor.FlowLayoutPolicy
    default long packedSize(int mainAxisMin, int mainAxisMax, int crossAxisMax, boolean isPrioritizing) {
        if (isRtl()) {
            RowPolicy rowPolicy = RowPolicies.DEFAULT;
            if (!isPrioritizing) {
                // With isRtl() true, the main-axis bounds come first and the cross axis runs from
                // 0 to crossAxisMax; the other branch puts the cross-axis bounds first.
                return ConstraintsFactory.create(mainAxisMin, mainAxisMax, 0, crossAxisMax);
            }
            return ((LayoutConstraints.Companion) null).fitPrioritizingWidth(mainAxisMin, mainAxisMax, 0, crossAxisMax);
        }
        ColumnPolicy columnPolicy = ColumnPolicies.DEFAULT;
        if (!isPrioritizing) {
            return ConstraintsFactory.create(0, crossAxisMax, mainAxisMin, mainAxisMax);
        }
        return ((LayoutConstraints.Companion) null).fitPrioritizingHeight(0, crossAxisMax, mainAxisMin, mainAxisMax);
    }

    @Override // talnolor.FlowLayoutPolicy
    default int minIntrinsicSize(Placeable placeable) {
        return isRtl() ? placeable.getHeight() : placeable.getWidth();
    }

    @Override // talnolor.FlowLayoutPolicy
    default MeasureResult placeItems(Placeable[] placeables, MeasureScope measureScope, int[] mainAxisPositions, int mainAxisLayoutSize, int crossAxisLayoutSize, int[] crossAxisOffset, int currentLineIndex, int startIndex, int endIndex) {
        int height;
        // With isRtl() true, the layout is the main size wide and the cross size high; otherwise
        // the two are swapped. For example, main 300 and cross 50 give a layout 50 wide and 300
        // high.
        if (isRtl()) {
            height = crossAxisLayoutSize;
        } else {
            height = mainAxisLayoutSize;
            mainAxisLayoutSize = crossAxisLayoutSize;
        }
        // Children are placed with Ltr when isRtl() is true and with the scope's own direction
        // otherwise; the lambda receives the cross size as passed in, before any swap.
        LayoutDirection layoutDirection = isRtl() ? LayoutDirection.Ltr : measureScope.getLayoutDirection();
        return MeasureScope.layout(measureScope, mainAxisLayoutSize, height, new PlaceItemsLambda(crossAxisOffset, currentLineIndex, startIndex, endIndex, placeables, this, crossAxisLayoutSize, layoutDirection, mainAxisPositions));
    }

    CrossAxisAlignment getCrossAxisAlignment();

    boolean isRtl();

    Arrangement.Horizontal getHorizontalArrangement();

    Arrangement.Vertical getVerticalArrangement();
}
