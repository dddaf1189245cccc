/*
 * Collects keyframes, each an integer time plus three floats, into preallocated arrays.
 * buildSpline then sorts them by time and hands one row per distinct time to CurveBuilder. Callers
 * must size times and values beforehand and call addPoint for each keyframe, and buildSpline must
 * run before curve is set. addPoint also raises mode to the highest mode seen. evaluate turns a
 * phase into a periodic waveform chosen by mode and does not read the stored points.
 */
package talnolor;

import java.lang.reflect.Array;
import java.text.DecimalFormat;
import java.text.Format;

public abstract class FloatCurve {
    /**
     * Number of filled slots in times and values, and the next slot addPoint writes.
     */
    public int pointCount;
    /**
     * One row per point, each with at least three floats. Rows are swapped along with times while
     * sorting, so each row stays with its time.
     */
    public float[][] values;
    /**
     * Integer keyframe times, scaled by 0.01 when handed to CurveBuilder, so 50 becomes 0.5.
     */
    public int[] times;
    public String label;
    /**
     * Selects the evaluate waveform; addPoint only ever raises it.
     */
    public int mode;
    public float speed;
    /**
     * Set by buildSpline from the sorted, de-duplicated points.
     */
    public CurveBuilder curve;
    public long seed;
    public float[] scratch;
    public boolean looping;

    public final float evaluate(float t) {
        switch (mode) {
            // Mode 1 gives the sign of t, so the result is -1, 0 or 1; the 2π factor does not
            // change the sign.
            case 1:
                return Math.signum(t * 6.2831855f);
            // Mode 2 peaks at 1 for t = 0 and falls linearly, giving 0.75 at t = 0.25.
            case 2:
                return 1.0f - Math.abs(t);
            // Mode 3 is a rising sawtooth with period 1 for t ≥ 0: t = 0.25 gives (1.5 % 2) − 1 =
            // 0.5, and t = 0.75 gives −0.5.
            case 3:
                return ((t * 2.0f) + 1.0f) % 2.0f - 1.0f;
            // Mode 4 is the falling sawtooth, 1 minus the shifted phase: t = 0.25 gives 1 − 1.5 =
            // −0.5.
            case 4:
                t = ((t * 2.0f) + 1.0f) % 2.0f;
                return 1.0f - t;
            // Mode 5 is a cosine with period 1.
            case 5:
                return (float) Math.cos(t * 6.2831855f);
            // Mode 6 repeats every 1 for t ≥ 0. At t = 0.25 the inner value is 1 − |1 − 2| = 0, so
            // the result is 1. At t = 0 the inner value is −1, so the result is 0.
            case 6:
                t = 1.0f - Math.abs((t * 4.0f) % 4.0f - 2.0f);
                return 1.0f - t * t;
            // Any other mode, including 0, gives a sine with period 1.
            default:
                return (float) Math.sin(t * 6.2831855f);
        }
    }

    /**
     * Writes into the next preallocated slot without growing the arrays. Once pointCount reaches
     * the length of times or values, the call throws ArrayIndexOutOfBoundsException. The existing
     * row array is overwritten in place.
     */
    public void addPoint(float v0, float v1, float v2, int time, int mode) {
        times[pointCount] = time;
        float[] point = values[pointCount];
        point[0] = v0;
        point[1] = v1;
        point[2] = v2;
        // The curve keeps the largest mode of any added point, so adding a mode-1 point after a
        // mode-5 point leaves mode 5.
        this.mode = Math.max(this.mode, mode);
        pointCount++;
    }

    /**
     * Sorts the stored points by time in place, collapses equal times, and builds curve from the
     * result, passing count through unchanged. With no points it only prints an error and leaves
     * curve as it was.
     */
    public void buildSpline(int count) {
        if (pointCount == 0) {
            System.err.println("Error no points added to " + label);
        } else {
            int[] keys = times;
            // Explicit stack of (high, low) index pairs. The pair at slots top−2 and top−1 is the
            // next range to partition.
            int[] work = new int[keys.length + 10];
            work[0] = pointCount - 1;
            work[1] = 0;
            int top = 2;
            // Iterative quicksort of the times, moving the value rows along with them
            while (true) {
                float[][] rows = values;
                if (top <= 0) {
                    break;
                }
                int lowSlot = top - 1;
                int low = work[lowSlot];
                int highSlot = top - 2;
                int high = work[highSlot];
                // Lomuto partition with the last time as pivot: each time ≤ pivot moves left of
                // store, and its value row moves with it. For [30, 10, 20] the pivot is 20, 10
                // moves to slot 0, and the pivot lands in slot 1, giving [10, 20, 30].
                if (low < high) {
                    int pivot = keys[high];
                    int store = low;
                    for (int k = low; k < high; k++) {
                        int key = keys[k];
                        if (key <= pivot) {
                            keys[k] = keys[store];
                            keys[store] = key;
                            float[] row = rows[store];
                            rows[store] = rows[k];
                            rows[k] = row;
                            store++;
                        }
                    }
                    // Puts the pivot at store, its final sorted position.
                    int key = keys[store];
                    keys[store] = keys[high];
                    keys[high] = key;
                    float[] row = rows[store];
                    rows[store] = rows[high];
                    rows[high] = row;
                    // Replaces the popped range with the left part [low, store−1] and pushes the
                    // right part [store+1, high]. Ranges with low ≥ high are popped without work.
                    work[highSlot] = store - 1;
                    work[lowSlot] = low;
                    work[top] = high;
                    work[top + 1] = store + 1;
                    top += 2;
                } else {
                    top = highSlot;
                }
            }
            // Only the first point of each distinct time is passed on
            int distinct = 0;
            // Counts the boundaries between unequal neighbours in the sorted times; size adds one
            // for the first run. For example, [10, 30, 30] has 1 boundary and gives 2 rows.
            for (int i = 1; i < pointCount; i++) {
                if (keys[i] != keys[i - 1]) {
                    distinct++;
                }
            }
            int size = distinct + 1;
            // One row of three doubles per distinct time, copied from the float values.
            double[][] points = (double[][]) Array.newInstance(double.class, new int[]{size, 3});
            double[] keyTimes = new double[size];
            int end = 0;
            for (int j = 0; j < pointCount; j++) {
                if (j <= 0 || keys[j] != keys[j - 1]) {
                    // Times become fractions, so 10 becomes 0.1 and 30 becomes 0.3.
                    keyTimes[end] = keys[j] * 0.01;
                    double[] row = points[end];
                    float[] point = values[j];
                    row[0] = point[0];
                    row[1] = point[1];
                    row[2] = point[2];
                    end++;
                }
            }
            // curve is replaced on every call that has points, covering all points added so far.
            curve = CurveBuilder.create(count, keyTimes, points);
        }
    }

    @Override
    public final String toString() {
        // Starts from label, then appends each point's time and three values in brackets. The
        // ##.## pattern shows at most two decimals, so 1.236 prints as 1.24 and 2.0 as 2.
        String s = label;
        Format format = new DecimalFormat("##.##");
        for (int j = 0; j < pointCount; j++) {
            StringBuilder stringBuilder = TextBuilder.builderOf(s, "[");
            stringBuilder.append(times[j]);
            stringBuilder = stringBuilder.append(" , ");
            stringBuilder.append(format.format(values[j][0])).append(" , ").append(format.format(values[j][1]))
                    .append(" , ").append(format.format(values[j][2]));
            stringBuilder.append("] ");
            s = stringBuilder.toString();
        }
        return s;
    }
}
