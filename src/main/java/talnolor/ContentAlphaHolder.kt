/*
 * Supplies a constant function returning 1.0, used as the default factory for a content alpha
 * composition local.
 */
package talnolor

object ContentAlpha {

    object UnitFloatProvider : () -> Float {
        override fun invoke() = 1.0f
    }
}
