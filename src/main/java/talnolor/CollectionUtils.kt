package talnolor

import java.util.Collections
import java.util.LinkedHashSet

/**
 * The builder is compacted first; an empty result is replaced by the shared EMPTY instance.
 */
internal fun finishBuilder(builder: SetBuilder): SetBuilder {
    builder.impl.compact()
    return if (builder.impl.size > 0) builder else SetBuilder.EMPTY
}

/**
 * Returns a new LinkedHashSet with the given elements.
 * Elements of the set are iterated in the order they were specified.
 */
public inline fun <T> setOf(vararg elements: T): Set<T> =
    elements.toCollection(LinkedHashSet<T>(elements.size.mapCapacity()))

/**
 * Returns an immutable set containing only the specified object [element].
 */
public inline fun <T> singleton(element: T): Set<T> = Collections.singleton(element)
