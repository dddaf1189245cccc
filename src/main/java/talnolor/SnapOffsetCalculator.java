/*
 * Computes snap targets for a pager. transform measures each visible page's distance from the snap
 * anchor and keeps the nearest distance on each side. It limits those bounds at the scroll ends
 * and lets snapOffsetFunction choose among them. applyOrDefault estimates an approach distance
 * from the fling velocity and position change, measured in page strides.
 */
package talnolor;

import java.util.List;

public final class SnapOffsetCalculator implements FloatTransform {
  public final PageScrollState state;
  public final SnapOffsetFunction snapOffsetFunction;

  @Override
  public final float transform(float rawOffset) {
    final PageScrollState state = this.state;
    final SnapAnchor snapAnchor = state.getLayoutInfo().getSnapPosition();
    final List<PageInfo> pages = state.getLayoutInfo().getVisiblePagesInfo();
    final int size = pages.size();
    float lowerBound = Float.NEGATIVE_INFINITY;
    float upperBound = Float.POSITIVE_INFINITY;
    // lowerBound becomes the largest distance at or before the anchor and upperBound the smallest
    // at or after it. With page offsets -120 and 80 and the anchor at 0, they are -120 and 80.
    for (int i = 0; i < size; i++) {
      final PageInfo page = pages.get(i);
      final PagerLayoutInfo layoutInfo = state.getLayoutInfo();
      // The viewport size is packed as width in the high and height in the low 32 bits
      final int layoutSize = (int) (layoutInfo.getOrientation() == ScrollOrientation.Vertical
          ? layoutInfo.getViewportSize() & 0xffffffffL
          : layoutInfo.getViewportSize() >> 32);
      final int beforePadding = state.getLayoutInfo().getBeforeContentPadding();
      final int afterPadding = state.getLayoutInfo().getAfterContentPadding();
      final int pageSize = state.getLayoutInfo().getPageSize();
      final int offset = page.getOffset();
      state.getPageCount();
      // layoutSize is the viewport extent along the scroll axis, which the anchor uses to place
      // its snap position.
      final float distance = (float) offset - snapAnchor.position(layoutSize, pageSize, beforePadding, afterPadding);
      if (distance <= 0.0F && distance > lowerBound) {
        lowerBound = distance;
      }
      if (distance >= 0.0F && distance < upperBound) {
        upperBound = distance;
      }
    }
    // When every page lies on one side, both bounds take the one distance found. If no page is
    // visible, both stay infinite, and that case ends in 0 below.
    if (lowerBound == Float.NEGATIVE_INFINITY) {
      lowerBound = upperBound;
    }
    if (upperBound == Float.POSITIVE_INFINITY) {
      upperBound = lowerBound;
    }
    // At the forward end a forward fling cannot move, so both bounds become 0; otherwise only the
    // forward bound is cancelled. At the backward end the backward bound becomes 0, and a backward
    // fling zeroes both.
    if (!state.canScrollForward()) {
      if (PagerSnapping.isForward(state, rawOffset)) {
        lowerBound = 0.0F;
        upperBound = 0.0F;
      } else {
        upperBound = 0.0F;
      }
    }
    if (!state.canScrollBackward()) {
      final boolean forward = PagerSnapping.isForward(state, rawOffset);
      lowerBound = 0.0F;
      if (!forward) {
        upperBound = 0.0F;
      }
    }
    final Float velocity = rawOffset;
    final Float lower = lowerBound;
    final Float upper = upperBound;
    final float res = ((Number) this.snapOffsetFunction.invoke(velocity, lower, upper)).floatValue();
    // The function's result must be one of the two bounds or 0, otherwise CheckErrors.fail is
    // called. An infinite result is turned into 0.
    if (res != lowerBound && res != upperBound && res != 0.0F) {
      CheckErrors.fail("Final Snapping Offset Should Be one of " + lowerBound + ", " + upperBound + " or 0.0");
    }
    if (res == Float.POSITIVE_INFINITY || res == Float.NEGATIVE_INFINITY) {
      return 0.0F;
    }
    return res;
  }

  @Override
  public final float applyOrDefault(float lastVelocity, float effectivePositionChange) {
    final PageScrollState state = this.state;
    final int pageSize = state.getPageSize();
    final int pageSizeWithSpacing = ((PagerMeasureResult) state.measureResultState.getValue()).pageSpacing + pageSize;
    // A zero stride would divide by zero in the target calculation, so 0 is returned first.
    if (pageSizeWithSpacing == 0) {
      return 0.0F;
    }
    int startPage;
    // A negative velocity counts from the page after currentPage.
    if (lastVelocity < 0.0F) {
      startPage = state.currentPage + 1;
    } else {
      startPage = state.currentPage;
    }
    final int targetPage = (int) (effectivePositionChange / pageSizeWithSpacing) + startPage;
    final int pageCount = state.getPageCount();
    int approach = 0;
    final int clampedTarget = ClampUtils.clamp(targetPage, 0, pageCount);
    state.getPageSize();
    final int spacing = ((PagerMeasureResult) state.measureResultState.getValue()).pageSpacing;
    final long start = startPage;
    final long one = 1;
    final long previous = start - one;
    final long next = start + one;
    // The target is clamped to [0, pageCount], then to within one page of startPage, then again to
    // [0, pageCount], and one stride is subtracted. Example: stride 100, currentPage 2, velocity
    // 500, change 350 gives target 5, which is clamped to 3. Then |3-2|*100 - 100 = 0, and 0 is
    // returned.
    final int distance = Math.abs((ClampUtils.clamp(ClampUtils.clamp(clampedTarget,
        (int) (previous < 0L ? 0L : previous), (int) (next > 2147483647L ? 2147483647L : next)), 0,
        state.getPageCount()) - startPage) * pageSizeWithSpacing) - pageSizeWithSpacing;
    if (distance >= 0) {
      approach = distance;
    }
    if (approach == 0) {
      return approach;
    }
    // A non-zero approach takes the sign of the velocity.
    return Math.signum(lastVelocity) * approach;
  }

  public SnapOffsetCalculator(PageScrollState state, SnapOffsetFunction snapOffsetFunction, EmptyPlaceholder5 placeholder) {
    this.state = state;
    this.snapOffsetFunction = snapOffsetFunction;
  }
}
