/*
 * Snapshot of a smoothing buffer as points: each buffer value becomes a PointValue sharing the two
 * given floats, and get returns the point at that index.
 */
package talnolor;

public final class PointSeries implements PointProvider {

    public final PointValue[] values;

    public PointSeries(float f, float f2, SmoothValueBuffer smoothValueBuffer) {
        int n = smoothValueBuffer.size();
        PointValue[] pointValueArr = new PointValue[n];
        int i = 0;
        while (i < n) {
            pointValueArr[i] = new PointValue(f, f2, smoothValueBuffer.getValue(i));
            i++;
        }
        this.values = pointValueArr;
    }

    @Override
    public final Point3 get(int i) {
        return this.values[i];
    }
}
