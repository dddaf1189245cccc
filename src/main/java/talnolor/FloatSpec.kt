/*
 * Animation spec holding a delay, a duration and an optional easing value. createSpec converts the
 * easing with the given converter and packs all three into a ValueBase.
 */
package talnolor

class FloatSpec<T>(
    val delay: Float = 1.0f,
    val duration: Float = 1500f,
    val easing: T? = null,
) : VectorizableSpec<T> {

    override fun createSpec(converter: BidirectionalConverter<T, *>): VectorizedSpec<*> {
        // A null easing stays null and is never passed to the converter.
        val vec = easing?.let { converter.forward().invoke(it) as ValueVector }
        return ValueBase(delay, duration, vec)
    }

    override fun equals(other: Any?): Boolean =
        other is FloatSpec<*> &&
        other.duration == duration &&
        other.delay == delay &&
        other.easing == easing

    override fun hashCode(): Int {
        // A null easing contributes 0, so the result is duration's hash plus delay's hash times
        // 31, with Int overflow wrapping.
        val delayHash = easing.hashCode() * 31 + delay.hashCode()
        return (duration.hashCode() + delayHash * 31)
    }
}
