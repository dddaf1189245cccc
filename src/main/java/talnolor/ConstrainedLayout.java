/*
 * A widget group that sizes itself from its padding plus its first child, and centers that child
 * on all four sides when added to the solver. Widgets after index 0 affect neither the measured
 * size nor the constraints here.
 */
package talnolor;

public final class ConstrainedLayout extends WidgetGroup {
    @Override
    public final void measure(int widthMode, int widthSize, int heightMode, int heightSize) {
        int paddingLeft = this.paddingLeft;
        int paddingRight = this.paddingRight;
        int contentWidth = paddingLeft + paddingRight + 0;
        int contentHeight = this.paddingTop + this.paddingBottom + 0;
        int count = this.widgetCount;
        LayoutWidget[] widgets = this.widgets;
        int width = contentWidth;
        int height = contentHeight;
        // Only widgets[0] counts, and with no widgets the size is padding alone.
        if (count > 0) {
            width = contentWidth + widgets[0].getWidth();
            height = contentHeight + widgets[0].getHeight();
        }
        int desiredWidth = Math.max(minWidth, width);
        int desiredHeight = Math.max(minHeight, height);
        // Mode 1073741824 keeps the given size, Integer.MIN_VALUE caps the desired size at it, 0
        // takes the desired size, and any other mode gives 0. For example, padding 4 and 4, a
        // child width of 100 and minWidth 50 give a desired width of 108; under Integer.MIN_VALUE
        // with size 80, the width becomes 80.
        if (widthMode != 1073741824) {
            if (widthMode == Integer.MIN_VALUE) {
                widthSize = Math.min(desiredWidth, widthSize);
            } else if (widthMode == 0) {
                widthSize = desiredWidth;
            } else {
                widthSize = 0;
            }
        }
        if (heightMode != 1073741824) {
            if (heightMode == Integer.MIN_VALUE) {
                heightSize = Math.min(desiredHeight, heightSize);
            } else if (heightMode == 0) {
                heightSize = desiredHeight;
            } else {
                heightSize = 0;
            }
        }
        this.measuredWidth = widthSize;
        this.measuredHeight = heightSize;
        setWidth(widthSize);
        setHeight(this.measuredHeight);
        // True exactly when at least one widget exists.
        this.needsSolverCallback = this.widgetCount > 0;
    }

    @Override
    public final void addToSolver(ConstraintSolver solver, boolean optimize) {
        super.addToSolver(solver, optimize);
        if (this.widgetCount > 0) {
            LayoutWidget child = this.widgets[0];
            child.resetAnchors();
            // Old anchors are cleared first. A bias of 0.5 with both edges of each axis connected
            // at margin 0 then centers the child.
            child.horizontalBias = 0.5f;
            child.verticalBias = 0.5f;
            WidgetAnchor.Side left = WidgetAnchor.Side.LEFT;
            child.connect(left, this, left, 0);
            WidgetAnchor.Side right = WidgetAnchor.Side.RIGHT;
            child.connect(right, this, right, 0);
            WidgetAnchor.Side top = WidgetAnchor.Side.TOP;
            child.connect(top, this, top, 0);
            WidgetAnchor.Side bottom = WidgetAnchor.Side.BOTTOM;
            child.connect(bottom, this, bottom, 0);
        }
    }
}
