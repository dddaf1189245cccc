/*
 * Animation spec holding a value source, an easing and a duration; vectorize converts the source
 * and wraps it in an InfiniteRepeatableSpec.
 */
package talnolor

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.VectorizedAnimationSpec

public class TimedSpec<T>(public val source: ValueSource<T>, public val unit: Easing, public val duration: Long) : VectorizedSpec<T> {
    /**
     * A timed source gets duration 0.
     */
    public constructor(source: TimedValueSource<T>, unit: Easing) : this(source, unit, 0L)

    public override fun <V : SmoothValueBuffer> vectorize(converter: BidirectionalConverter<T, V>): VectorizedAnimationSpec<V> {
        return InfiniteRepeatableSpec(source.transform(converter), unit, duration)
    }

    public override fun equals(other: Any?): Boolean {
        if (other is TimedSpec<*>) {
            // Easing is compared by identity, so equal but distinct easing objects make specs
            // unequal.
            return (other.source == this.source) && (other.unit === this.unit) && (other.duration == this.duration)
        } else {
            return false
        }
    }

    public override fun hashCode(): Int {
        var result = this.source.hashCode() * 31
        result = (this.unit.hashCode() + result) * 31
        return this.duration.hashCode() + result
    }
}
