/*
 * Mutable motion record holding position, size, rotation, alpha, progress and custom attributes,
 * plus two scratch arrays of 18 doubles each. Instances are ordered by posY alone.
 */
package talnolor;

import java.util.LinkedHashMap;

public final class MotionState implements Comparable {
    public static final String[] attributeNames = new String[]{"position", "x", "y", "width", "height", "pathRotate"};
    public MotionEasing motionController;
    public float posX;
    public float posY;
    public float width;
    public float height;
    public float pathRotate;
    public float alpha;
    public float progress;
    public int easing;
    public int curve;
    public LinkedHashMap<String, androidx.constraintlayout.widget.a> customAttributes;
    public double[] valuesBuffer;
    public double[] timeBuffer;

    public MotionState() {
        this.progress = Float.NaN;
        this.easing = -1;
        this.curve = -1;
        this.customAttributes = new LinkedHashMap<>();
        this.valuesBuffer = new double[18];
        this.timeBuffer = new double[18];
    }

    /**
     * Leaves every field at its Java default: progress, easing and curve are 0, and the map and
     * the buffers are null.
     */
    public MotionState(int variant) {
    }

    /**
     * Values within 1e-6 of each other count as equal. NaN differs only from a non-NaN value, so
     * two NaNs count as the same.
     */
    public static boolean floatsDiffer(float f, float f2) {
        float f3;
        if (!Float.isNaN(f) && !Float.isNaN(f2)) {
            f3 = Math.abs(f - f2);
            return f3 > 1.0E-6f;
        }
        return Float.isNaN(f) != Float.isNaN(f2);
    }

    @Override
    public final int compareTo(Object object) {
        MotionState other = (MotionState) object;
        return Float.compare(this.posY, other.posY);
    }
}
