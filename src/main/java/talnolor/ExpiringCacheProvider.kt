/*
 * Delays a wrapped animation spec by vectorizing the source with the same converter and wrapping
 * the result with the fixed delay.
 */
package talnolor

/**
 * Vectorizes [source] into a [DelayedAnimationSpec] using [delayMillis].
 */
class ExpiringCacheProvider<T>(
  val source: AnimationSpec<T>,
  val delayMillis: Long,
) : CacheProvider<T> {
  override fun <V : AnimationVector> vectorize(
    converter: TwoWayConverter<T, V>,
  ) = DelayedAnimationSpec(
    animationSpec = source.vectorize(converter),
    delayMillis = delayMillis,
  )

  /**
   * Only source and delay count for equality, matching hashCode.
   */
  override fun equals(other: Any?) = other is ExpiringCacheProvider<*> &&
    other.delayMillis == delayMillis &&
    other.source == source

  override fun hashCode() = source.hashCode() * 31 + delayMillis.hashCode()
}
