package talnolor;

/**
 * Plays the underlying animation {@code iterations} times.
 *
 * @param iterations The total amount of iterations, how often the animation should be played.
 * @param animation the animation which should be used on every iteration.
 * @param repeatMode used to define if the animation restarts or reverses on every other iteration.
 * @param initialStartOffset offsets the start of the animation.
 */
public final class yqi<V extends ms> implements sqi<V> {

    public final int iterations;
    public final DurationProvider<V> baseSpec;
    public final che repeatMode;
    public final long delay;

    public final long iterationDuration;

    public yqi(int iterations, DurationProvider base, che repeatMode, long initialStartOffset) {
        this.iterations = iterations;
        this.baseSpec = base;
        this.repeatMode = repeatMode;

        // The check runs after the fields are assigned; any count below 1 makes construction
        // throw.
        if (iterations < 1) {
            throw new IllegalArgumentException("Iterations count can't be less than 1");
        }

        // Both durations are scaled by 1,000,000. For example, e() + b() = 300 gives 300,000,000
        // per iteration, and initialStartOffset 100 gives a delay of 100,000,000.
        iterationDuration = (long) 1000000 * (baseSpec.e() + baseSpec.b());
        delay = (long) 1000000 * initialStartOffset;
    }

    @Override
    public final long c(V initialValue, V targetValue, V initialVelocity) {
        // For example, 3 iterations of 300,000,000 minus a delay of 100,000,000 gives 800,000,000
        // in total.
        return (iterations * iterationDuration) - delay;
    }

    @Override
    public final V d(long playTime, V initialValue, V targetValue, V initialVelocity) {
        final var v = getPlayTimeNanos(
                playTime
        );
        final var end = getLastIterationValue(playTime, initialValue, initialVelocity, targetValue);
        return baseSpec.d(v, initialValue, targetValue, end);
    }

    @Override
    public final V f(long playTime, V initialValue, V targetValue, V initialVelocity) {
        final var v = getPlayTimeNanos(
                playTime
        );

        final var end = getLastIterationValue(playTime, initialValue, initialVelocity, targetValue);
        return baseSpec.f(v, initialValue, targetValue, end);
    }

    /**
     * Maps the overall play time to the play time within the current iteration, running
     * backwards on every other iteration unless the repeat mode is restart.
     */
    public final long getPlayTimeNanos(
            long playTime
    ) {
        final long totalDelay = delay + playTime;
        // Until the start offset has elapsed, the inner animation stays at play time 0.
        if (totalDelay <= 0) {
            return 0L;
        }
        // The iteration index is capped at the last one, so play times past the end stay in the
        // final iteration.
        final long iterationPlayTime = Math.min(
                totalDelay / iterationDuration,
                iterations - 1L
        );
        // Odd iterations run backwards unless the mode is Restart. For example, with a duration of
        // 100 and totalDelay 150, the index is 1 and the result is 200 - 150 = 50.
        if (repeatMode != che.Restart && iterationPlayTime % 2 != 0L) {
            return (iterationPlayTime + 1L) * iterationDuration - totalDelay;
        }
        final long clampedPlayTime = totalDelay - (iterationPlayTime * iterationDuration);
        return clampedPlayTime;
    }

    public final V getLastIterationValue(
            long playTime,
            V initialValue,
            V targetValue,
            V initialVelocity
    ) {
        // After the first iteration, the end value handed to baseSpec is the value at the end of
        // that first iteration.
        if (playTime + delay > iterationDuration) {
            return f(
                    iterationDuration - delay,
                    initialValue,
                    targetValue,
                    initialVelocity
            );
        }
        return targetValue;
    }

}
