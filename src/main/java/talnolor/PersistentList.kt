/*
 * Declares a list type whose add, remove and set operations each return a PersistentList instead
 * of Unit or Boolean; builder returns a ListBuilder.
 */
package talnolor

interface PersistentList<E> : ImmutableList<E>, Collection<E> {
    fun withFilter(predicate: ListFilter.Predicate): PersistentList<*>

    fun removeAt(index: Int): PersistentList<E>

    fun add(index: Int, element: E): PersistentList<E>

    fun add(element: E): PersistentList<E>

    fun addAll(
        elements: Collection<E>
    ): PersistentList<E>

    fun builder(): ListBuilder

    fun remove(element: E): PersistentList<E>

    fun removeAll(
        elements: Collection<E>
    ): PersistentList<E>

    fun set(index: Int, element: E): PersistentList<E>
}
