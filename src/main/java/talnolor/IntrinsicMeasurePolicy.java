/*
 * Measure policy that answers intrinsic-size queries by running its own measure method. Each
 * default method wraps the intrinsic scope with its layout direction. It also wraps the
 * measurables in an IntrinsicRequest tagged min or max and width or height. It then builds
 * constraints from the known dimension and reads the matching side of the result.
 */
package talnolor;

public interface IntrinsicMeasurePolicy extends MeasurePolicy {
    MeasureResult measure(MeasureScope measureScope, JourneyProvider measurables, long constraints);

    /**
     * Width queries pass the given height through createConstraints(0, height, 7) and read
     * getWidth from the result.
     */
    default int minIntrinsicWidth(IntrinsicMeasureScope $this$minIntrinsicWidth, IntrinsicMeasurable measurables, int height) {
        return measure(new MeasureScopeWrapper($this$minIntrinsicWidth, $this$minIntrinsicWidth.getLayoutDirection()), new IntrinsicRequest(measurables, IntrinsicMode.Min, IntrinsicDimension.Width), ConstraintsFactory.createConstraints(0, height, 7)).getWidth();
    }

    default int maxIntrinsicWidth(IntrinsicMeasureScope $this$maxIntrinsicWidth, IntrinsicMeasurable measurables, int height) {
        return measure(new MeasureScopeWrapper($this$maxIntrinsicWidth, $this$maxIntrinsicWidth.getLayoutDirection()), new IntrinsicRequest(measurables, IntrinsicMode.Max, IntrinsicDimension.Width), ConstraintsFactory.createConstraints(0, height, 7)).getWidth();
    }

    /**
     * Height queries pass the given width as the first argument with 13 as the third, and read
     * getHeight.
     */
    default int minIntrinsicHeight(IntrinsicMeasureScope $this$minIntrinsicHeight, IntrinsicMeasurable measurables, int w) {
        return measure(new MeasureScopeWrapper($this$minIntrinsicHeight, $this$minIntrinsicHeight.getLayoutDirection()), new IntrinsicRequest(measurables, IntrinsicMode.Min, IntrinsicDimension.Height), ConstraintsFactory.createConstraints(w, 0, 13)).getHeight();
    }

    default int maxIntrinsicHeight(IntrinsicMeasureScope $this$maxIntrinsicHeight, IntrinsicMeasurable measurables, int w) {
        return measure(new MeasureScopeWrapper($this$maxIntrinsicHeight, $this$maxIntrinsicHeight.getLayoutDirection()), new IntrinsicRequest(measurables, IntrinsicMode.Max, IntrinsicDimension.Height), ConstraintsFactory.createConstraints(w, 0, 13)).getHeight();
    }
}
