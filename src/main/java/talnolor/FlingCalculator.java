/*
 * Computes a fling from a velocity factor and a density-scaled deceleration. The constructor fixes
 * both values, splineDeceleration turns a requested value into a log ratio, and calculateFling
 * feeds that log through exponentials to get the FlingInfo distance and a duration scaled by 1000.
 */
package talnolor;

/**
 * Simulation of a fling calculation.
 */
public final class FlingCalculator {

    public final float velocity;
    public final ScreenDensity gvParams;
    public final float deceleration;

    public FlingCalculator(float f, ScreenDensity density) {
        velocity = f;
        gvParams = density;
        float f2 = density.getDensity();
        float f3 = FlingConstants.decelerationRate;
        // Deceleration is density × 386.0878 × 160 × 0.84; at density 1 that is about 51890.2.
        deceleration = (f2 * 386.0878f) * 160.0f * 0.84f;
    }

    public final FlingInfo calculateFling(float flingDestination) {
        double splineDeceleration = splineDeceleration(flingDestination);
        double decelerationRate = FlingConstants.decelerationRate;
        // The passed value is stored as FlingInfo.initialVelocity. The distance is
        // exp(r/(r-1)·s)·velocity·deceleration and the duration is 1000·exp(s/(r-1)), where r is
        // the deceleration rate and s is the spline log.
        return new FlingInfo(
                flingDestination,
                (float) (Math.exp((decelerationRate / (decelerationRate - 1)) * splineDeceleration) * (velocity * deceleration)),
                (long) (1000D * Math.exp(splineDeceleration / (decelerationRate - 1))));
    }

    public final double splineDeceleration(float f) {
        float[] positions = SplineTable.values;
        // Returns ln(0.35·|f| / (velocity·deceleration)); an f of 0 gives negative infinity.
        return Math.log((double) (0.35f * Math.abs(f)) / (velocity * deceleration));
    }

    /**
     * Information about a fling.
     * @param initialVelocity the initial velocity of the fling.
     * @param distance the total distance traveled for the fling.
     * @param duration the duration of the fling.
     */
    public static final class FlingInfo {
        public final float initialVelocity;
        public final float distance;
        public final long duration;

        public FlingInfo(float f, float f2, long d) {
            initialVelocity = f;
            distance = f2;
            duration = d;
        }

        @Override
        public final boolean equals(Object obj) {
            // Uses Float.compare, so NaN fields count as equal to each other while 0.0 and -0.0
            // differ.
            return this == obj || obj instanceof FlingInfo && Float.compare(initialVelocity, ((FlingInfo) obj).initialVelocity) == 0 && Float.compare(distance, ((FlingInfo) obj).distance) == 0 && duration == ((FlingInfo) obj).duration;
        }

        @Override
        public final int hashCode() {
            // Combines initialVelocity, then distance, through HashHelper.mix with 31, and adds
            // the hash of duration.
            return Long.hashCode(duration) + HashHelper.mix(Float.hashCode(initialVelocity) * 31, distance, 31);
        }

        @Override
        public final String toString() {
            return "FlingInfo(initialVelocity=" + initialVelocity + ", distance=" + distance + ", duration=" + duration + ')';
        }
    }
}
