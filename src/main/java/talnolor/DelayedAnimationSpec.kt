/*
 * Wraps another vector animation spec so that it starts only after a fixed delay in nanoseconds,
 * shifting play time for value and velocity.
 */
package talnolor

class DelayedAnimationSpec<V : SmoothValueBuffer> constructor(
    private val spec: VectorSpec<V>,
    private val delayNanos: Long
) : VectorSpec<V> {
    override fun getDurationNanos(initialValue: V, targetValue: V, initialVelocity: V): Long {
        // For example, a 100 ns delay before a 500 ns animation gives 600 ns in total.
        return delayNanos + spec.getDurationNanos(initialValue, targetValue, initialVelocity)
    }

    override fun getValueFromNanos(playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V): V {
        // During the delay the value holds at the initial value. Afterwards the wrapped spec sees
        // the play time minus the delay.
        if (playTimeNanos < delayNanos) {
            return initialValue
        }
        return spec.getValueFromNanos(playTimeNanos - delayNanos, initialValue, targetValue, initialVelocity)
    }

    override fun getVelocityFromNanos(playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V): V {
        if (playTimeNanos < delayNanos) {
            return initialVelocity
        }
        return spec.getVelocityFromNanos(playTimeNanos - delayNanos, initialValue, targetValue, initialVelocity)
    }

    override fun hashCode(): Int {
        var result = spec.hashCode()
        result = 31 * result + delayNanos.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (other !is DelayedAnimationSpec<*>) return false
        // Equality needs both the delay and the wrapped spec to match, which agrees with hashCode.
        return other.delayNanos == delayNanos && other.spec == spec
    }

    override fun isInfinite() = spec.isInfinite()
}
