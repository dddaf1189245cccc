/*
 * Mutable pair of double coordinates whose public fields may be changed after construction.
 */
package talnolor;

public final class DoublePoint {
    public double x;
    public double y;

    public DoublePoint(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
