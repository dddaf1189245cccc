/*
 * Holds parallel arrays of colors and their gradient positions, built from lists or from two or
 * three evenly spaced colors.
 */
package talnolor;

import java.util.ArrayList;

public final class GradientColorStops {
    public final int[] colors;
    public final float[] positions;

    /**
     * The lists must hold Integer and Float values. The color list sets the length, so extra
     * positions are ignored and too few throw.
     */
    public GradientColorStops(ArrayList colorList, ArrayList positionList) {
        int size = colorList.size();
        this.colors = new int[size];
        this.positions = new float[size];
        for (int i = 0; i < size; i++) {
            this.colors[i] = ((Integer) colorList.get(i)).intValue();
            this.positions[i] = ((Float) positionList.get(i)).floatValue();
        }
    }

    public GradientColorStops(int startColor, int endColor) {
        int[] colorArray = {startColor, endColor};
        float[] positionArray = {0.0f, 1.0f};
        this.colors = colorArray;
        this.positions = positionArray;
    }

    /**
     * The middle color sits at 0.5, halfway between the two ends.
     */
    public GradientColorStops(int startColor, int centerColor, int endColor) {
        int[] colorArray = {startColor, centerColor, endColor};
        float[] positionArray = {0.0f, 0.5f, 1.0f};
        this.colors = colorArray;
        this.positions = positionArray;
    }
}
