@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package talnolor

/**
 * Walks the whole source until a match, so an infinite source without the element never returns.
 */
internal fun <T> ItemSource<T>.contains(element: T): Boolean {
    var index = 0
    for (item in this) {
        // The index only guards against counting past Int.MAX_VALUE; it is otherwise unused.
        if (index < 0) throwIndexOverflow()
        if (element == item) {
            return true
        }
        index++
    }
    return false
}
/**
 * Returns the number of elements in this sequence.
 *
 * The operation is _terminal_.
 */
internal fun <T> ItemSource<T>.count(): Int {
    var count = 0
    // The pre-increment wraps to negative after Int.MAX_VALUE elements, which is reported as
    // overflow instead of a wrong count.
    for (element in this) if (++count < 0) throwCountOverflow()
    return count
}
/**
 * Returns an element at the given [index] or throws an [IndexOutOfBoundsException] if the [index] is out of bounds of this sequence.
 */
internal fun <T> ItemSource<T>.elementAt(index: Int): T {
    // Both the negative-index path and the too-short path throw through this one lambda.
    val defaultValue: (Int) -> T = { throw IndexOutOfBoundsException("Index $it is out of bounds.") }
    if (index < 0) return defaultValue(index)
    var count = 0
    for (element in this) {
        // Count is compared before incrementing, so index 0 returns the first element.
        if (index == count++) return element
    }
    return defaultValue(index)
}

/**
 * The flag passed here keeps elements that match the predicate.
 */
internal fun ItemSource<*>.filter(predicate: UnaryFunction<Any?, Boolean>): FilteredSequence2<Any?> {
    return FilteredSequence2(this, true, predicate)
}

/**
 * The flag passed here keeps elements that do not match the predicate.
 */
internal fun ItemSource<*>.filterNot(predicate: UnaryFunction<Any?, Boolean>): FilteredSequence2<Any?> {
    return FilteredSequence2(this, false, predicate)
}
/**
 * Returns the first element yielded by this sequence or `null` if no element was yielded.
 */
internal fun <T> ItemSource<T>.firstOrNull(): T? {
    val iterator: Iterator<T> = iterator()
    if (!iterator.hasNext()) return null
    return iterator.next()
}

internal fun ItemSource<*>.joinToString(separator: String): String {
    val buffer = StringBuilder()
    // empty prefix
    buffer.append("")
    var count = 0
    for (element in this) {
        // The separator goes before every element but the first, so "a", "b" with ", " gives "a,
        // b" and an empty source gives "".
        if (++count > 1) buffer.append(separator)
        buffer.appendElement(element, null)
    }
    // empty postfix
    buffer.append("")
    return buffer.toString()
}

internal fun ItemSource<*>.map(transform: UnaryFunction<Any?, Any?>): MappedSequence<Any?, Any?> {
    return MappedSequence(this, transform)
}

/**
 * Maps each element with [transform] and drops the `null` results.
 */
internal fun ItemSource<*>.filterNotNull(transform: UnaryFunction<Any?, Any?>): FilteredSequence2<Any> {
    // The cast is unchecked; it holds because the null results have just been dropped.
    @Suppress("UNCHECKED_CAST")
    return MappedSequence(this, transform).filterNot { it == null } as FilteredSequence2<Any>
}

internal fun <T> ItemSource<T>.last(): T {
    val iterator: Iterator<T> = iterator()
    // Throws on an empty source rather than returning null.
    if (!iterator.hasNext()) throw NoSuchElementException("Sequence is empty.")
    var last = iterator.next()
    while (iterator.hasNext()) last = iterator.next()
    return last
}

/**
 * Empty and single-element sources return immutable lists; only two or more elements build an
 * ArrayList.
 */
internal fun <T> ItemSource<T>.toList(): List<T> {
    val iterator: Iterator<T> = iterator()
    if (!iterator.hasNext()) return emptyList()
    val element = iterator.next()
    if (!iterator.hasNext()) return listOf(element)
    val list = ArrayList<T>()
    list.add(element)
    while (iterator.hasNext()) list.add(iterator.next())
    return list
}

internal fun <T> ItemSource<T>.takeWhile(predicate: UnaryFunction<T, Boolean>): ObservableFlow<T> {
    return ObservableFlow(this, predicate)
}
