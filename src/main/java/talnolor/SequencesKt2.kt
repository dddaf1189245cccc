/*
 * Builds item sources. Iterators become ConsumeOnceSequence wrappers, and wrapSequence never wraps
 * twice. A null seed or an empty vararg gives EmptySequence.
 */
package talnolor

@Suppress("NOTHING_TO_INLINE")
internal inline fun <T> toSequence(iterator: Iterator<T>): ConsumeOnceSequence<T> {
    return IteratorSequence(iterator).wrapSequence()
}

@PublishedApi
internal inline fun <T> ItemSource<T>.wrapSequence(): ConsumeOnceSequence<T> {
    return when (this) {
        is ConsumeOnceSequence<T> -> this
        else -> ConsumeOnceSequence(this)
    }
}

@Suppress("NOTHING_TO_INLINE")
internal inline fun <T: Any> generateSequence(noinline nextFunction: (T) -> T?, seed: T?): ItemSource<T> {
    return when (seed) {
        // With a null seed, nextFunction is never stored or called.
        null -> EmptySequence
        else -> GeneratedSequence(SingleValue(seed), nextFunction)
    }
}

fun <T> sequenceOf(vararg elements: T): ItemSource<T> =
    if (elements.isEmpty()) EmptySequence else ArraySequence(elements)
