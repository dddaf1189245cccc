/*
 * Bases mutable lists on AbstractList; subclasses must supply size and removeAt.
 */
package talnolor

abstract class BaseMutableList<E> : java.util.AbstractList<E>(), MutableList<E> {
    abstract override val size: Int
    abstract override fun removeAt(index: Int): E
}
