/*
 * Turns an hour count and a minute count into an angle in degrees, shifted back by 90.
 */
package talnolor;

public final class AngleCalculator implements NoArgFunction {
    public final IntStateHolder hourSource;
    public final IntStateHolder minuteSource;

    public AngleCalculator(IntStateHolder hourSource, IntStateHolder minuteSource) {
        this.hourSource = hourSource;
        this.minuteSource = minuteSource;
    }

    @Override
    public final Object invoke() {
        double hourDegrees = hourSource.getIntValue() * 30.0;
        // Each hour adds 30 degrees and each minute adds half a degree. For example, 3 and 30 give
        // 90 + 15 - 90 = 15.
        return minuteSource.getIntValue() / 60.0 * 30.0 + hourDegrees - 90.0;
    }
}
