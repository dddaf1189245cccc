/*
 * Read-only collection contract whose nested EditableList is a MutableList that converts back
 * through asImmutable.
 */
package talnolor

interface ImmutableList<E : Any> : ReadOnlyCollection<E>, Collection<E> {
    interface EditableList<E : Any> : MutableList<E> {
        fun asImmutable(): ImmutableList<@UnsafeVariance E>
    }
}
