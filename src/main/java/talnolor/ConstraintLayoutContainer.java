/*
 * Holds layout widgets and measures one child at a time by filling a shared spec and handing it to
 * a measure callback. reset marks every non-null child as inHelper. solveChildConstraints finds
 * the callback, writes the requested behaviours and sizes into the reused spec, and lets the
 * callback fill in results. It then copies the measured width, height and baseline back onto the
 * widget. onLayoutChildren is an empty hook that subclasses may override.
 */
package talnolor;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ConstraintLayoutContainer extends ChildContainer {
    public int layoutFlags = 0;
    public int widthMeasure = 0;
    public int heightMeasure = 0;
    public int layoutPass = 0;
    public int startOffset = 0;
    public int endOffset = 0;
    public boolean measured = false;
    public int resolvedWidth = 0;
    public int resolvedHeight = 0;
    /**
     * A single spec is reused for every child, so its contents are only meaningful until the next
     * measurement.
     */
    public final WidgetMeasure.Spec measurer = new WidgetMeasure.Spec();
    /**
     * Null until filled from the parent container the first time a child is measured, then cached.
     */
    public WidgetMeasure.Callback measurerBuilder = null;

    @Override
    public final void reset() {
        int i = 0;
        while (i < this.childCount) {
            LayoutWidget widget = this.children[i];
            if (widget != null) {
                widget.inHelper = true;
            }
            i++;
        }
    }

    public void onLayoutChildren(int widthMode, int widthSize, int heightMode, int heightSize) {
    }

    public final void solveChildConstraints(LayoutWidget widget, LayoutWidget.SizeBehaviour horizontalBehaviour, int horizontalSize, LayoutWidget.SizeBehaviour verticalBehaviour, int verticalSize) {
        WidgetMeasure.Callback callback;
        // Take the measure callback from the nearest container above that has one.
        while (true) {
            callback = this.measurerBuilder;
            if (callback != null) {
                break;
            }
            LayoutWidget parentWidget = this.parent;
            if (parentWidget == null) {
                break;
            }
            // The parent must be a WidgetContainer for this cast; the loop then re-checks the
            // freshly cached field.
            this.measurerBuilder = ((WidgetContainer) parentWidget).measureCallback;
        }
        WidgetMeasure.Spec spec = this.measurer;
        spec.horizontalBehaviour = horizontalBehaviour;
        spec.verticalBehaviour = verticalBehaviour;
        spec.horizontalSize = horizontalSize;
        spec.verticalSize = verticalSize;
        ((ConstraintLayout.b) callback).b(widget, spec);
        // The callback reports its results through the same spec object, so these reads must come
        // after the call.
        widget.setWidth(spec.measuredWidth);
        widget.setHeight(spec.measuredHeight);
        widget.hasBaseline = spec.hasBaseline;
        widget.setBaselineDistance(spec.measuredBaseline);
    }
}
