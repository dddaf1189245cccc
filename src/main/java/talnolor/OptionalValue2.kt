/*
 * Holds either no value (Empty) or a present value (Positive), and is covariant in T.
 */
package talnolor

internal sealed class OptionalValue2<out T> {
    class Empty<out T> : OptionalValue2<T>()
    data class Positive<out T>(val value: T) : OptionalValue2<T>()
}
