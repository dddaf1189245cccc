/*
 * Collects (time, value) points and turns them into an Interpolator2 curve. addPoint appends to
 * parallel arrays, and buildCurve sorts them by time, drops repeated times and creates the curve.
 * interpolate reads from that curve, so buildCurve must have run with at least one point before
 * interpolate is called.
 */
package talnolor;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;

public abstract class CurveBuilder {
    public String label;
    public Interpolator2 curve;
    public int[] times = new int[10];
    public float[] values = new float[10];
    public int count;

    public final float interpolate(float a) {
        float v = (float) curve.valueAt(a);
        return v;
    }

    public void addPoint(float val, int t) {
        // Both arrays double together when full, so the 11th point grows capacity from 10 to 20.
        if (times.length < count + 1) {
            int[] temp = times;
            float[] tempVal = values;
            times = Arrays.copyOf(temp, temp.length * 2);
            values = Arrays.copyOf(tempVal, tempVal.length * 2);
        }
        times[count] = t;
        values[count] = val;
        count++;
    }

    public void buildCurve(int curveType) {
        if (count == 0) {
            return;
        }
        // These are the stored arrays, not copies, so the sort reorders the builder's own points
        // and toString shows them sorted afterwards.
        int[] time = times;
        float[] values = this.values;
        int[] sStack = new int[time.length + 10];
        int sPtr = 0;
        // Push initial partition on stack
        sStack[sPtr++] = count - 1;
        sStack[sPtr++] = 0;

        // Keep popping stack until empty
        while (sPtr > 0) {
            int start = sStack[--sPtr];
            int end = sStack[--sPtr];
            if (start < end) {
                // The last time in the range is the pivot. Times not above it move to the front,
                // the pivot lands at j, and values are swapped alongside so each value stays with
                // its time.
                int pivot = time[end];
                int i = start;
                int j = i;
                while (i < end) {
                    if (time[i] <= pivot) {
                        int tmp = time[j];
                        time[j] = time[i];
                        time[i] = tmp;

                        float tmpVal = values[j];
                        values[j] = values[i];
                        values[i] = tmpVal;
                        j++;
                    }
                    i++;
                }
                int tmp2 = time[j];
                time[j] = time[end];
                time[end] = tmp2;

                float tmpVal = values[j];
                values[j] = values[end];
                values[end] = tmpVal;
                int p = j;

                sStack[sPtr++] = p - 1;
                sStack[sPtr++] = start;

                sStack[sPtr++] = end;
                sStack[sPtr++] = p + 1;
            }
        }
        // count unique times
        int len = 1;
        for (int i = 1; i < count; i++) {
            if (times[i - 1] != times[i]) {
                len++;
            }
        }

        // unique times, stored as doubles, with their values
        double[] tempT = new double[len];
        double[][] tempV = new double[len][1];
        int k = 0;
        for (int i = 0; i < count; i++) {
            // Within a run of equal times only the first entry after sorting is kept, and times
            // are scaled by 0.01. Example: times 0, 50, 50, 100 give len 3 and curve times 0.0,
            // 0.5 and 1.0.
            if (i > 0 && times[i] == times[i - 1]) {
                continue;
            }
            tempT[k] = ((double) times[i]) * .01;
            tempV[k][0] = values[i];
            k++;
        }

        curve = Interpolator2.create(curveType, tempT, tempV);
    }

    @Override
    public final String toString() {
        String string = label;

        NumberFormat format = new DecimalFormat("##.##");
        for (int i = 0; i < count; i++) {
            string += "[" + times[i] + " , " + format.format(values[i]) + "] ";
        }
        return string;
    }

}
