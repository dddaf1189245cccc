package talnolor

import java.util.concurrent.atomic.AtomicReference

/**
 * A sequence that wraps another sequence and ensures it can be iterated only once.
 */
class ConsumeOnceSequence<T>(sequence: Sequence<T>) : Sequence<T> {

    private val sequenceRef: AtomicReference<Sequence<T>?> = AtomicReference(sequence)

    override fun iterator(): Iterator<T> {
        // getAndSet clears the reference atomically, so only one caller gets an iterator; every
        // later call throws IllegalStateException.
        val sequence = sequenceRef.getAndSet(null)
        checkNotNull(sequence) { "This sequence can be consumed only once." }

        return sequence.iterator()
    }
}
