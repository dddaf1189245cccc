/*
 * Maps a value to its exponent-th root after clamping negative values to zero; for example,
 * exponent 2 maps 9 to 3 and maps -4 to 0.
 */
package talnolor;

public final class PowerScale implements DoubleOperator {
    public final double exponent;

    public PowerScale(double d) {
        this.exponent = d;
    }

    @Override
    public final double apply(double d) {
        double d2;
        if (d < 0.0d) {
            d2 = 0.0d;
        } else {
            d2 = d;
        }
        return Math.pow(d2, 1.0d / this.exponent);
    }
}
