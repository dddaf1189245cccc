/*
 * A sealed holder of one value; Value is a data class variant marked Immutable for Compose.
 */
package talnolor

sealed interface ValueHolder6<out T> {
    val value: T

    @androidx.compose.runtime.Immutable
    data class Value<out T>(override val value: T) : ValueHolder6<T>
    companion object Holder
}
