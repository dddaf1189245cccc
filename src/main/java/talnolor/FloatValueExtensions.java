/*
 * Reads a layout weight from a measurable: findFloatState returns its parent data only when that
 * is a RowColumnParentData, and null otherwise. valueOrZero turns that null into weight 0.
 */
package talnolor;

public final class FloatValueExtensions {
    public static final RowColumnParentData findFloatState(IntrinsicMeasurable intrinsicMeasurable) {
        Object m = intrinsicMeasurable.getParentData();
        if (m instanceof RowColumnParentData) {
            return (RowColumnParentData) m;
        }
        return null;
    }
    public static final float valueOrZero(RowColumnParentData rowColumnParentData) {
        if (rowColumnParentData != null) {
            return rowColumnParentData.weight;
        }
        return 0.0f;
    }
}
