/*
 * Makes a FrameLayout square. It first measures normally, then takes the measured width or height
 * as the side, depending on calculationBase. It caps that side at maxSize when maxSize is
 * positive, and measures again with the side as an exact size for both dimensions. The setters
 * request a new layout only when the value actually changes.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {
    public int calculationBase;
    public int maxSize;

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Only 1 and 2 are accepted; any other value throws during measuring, so calculationBase
        // has to be set before the first measure pass.
        switch (calculationBase) {
            case 1:
                // based on the measured width
                break;
            case 2:
                width = height;
                break;
            default:
                throw new IllegalArgumentException("calculationBase had unknown value! " + calculationBase);
        }
        // Example: a measured side of 600 with maxSize 400 gives 400; maxSize 0 or below leaves
        // 600.
        width = maxSize > 0 ? Math.min(width, maxSize) : width;

        int squareSize = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        // This second pass makes the frame and its children lay out within the exact square.
        super.onMeasure(squareSize, squareSize);
    }

    /**
     * Sets which size the view should be based on. 1 = measured width, 2 = measured height.
     */
    public void setCalculationBase(int calculationBase) {
        if (this.calculationBase != calculationBase) {
            this.calculationBase = calculationBase;
            requestLayout();
        }
    }

    /**
     * Sets the max width/height the view should have. Use <= 0 if you don't have a limit.
     */
    public void setMaxSize(int maxSize) {
        if (this.maxSize != maxSize) {
            this.maxSize = maxSize;
            requestLayout();
        }
    }

    protected SquareFrameLayout() {
        super(null);
    }

    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
