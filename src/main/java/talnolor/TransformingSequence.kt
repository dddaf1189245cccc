package talnolor

/**
 * Flattens the sequence: each element is transformed, turned into an iterator, and the results are
 * chained. For example, elements giving [a], [] and [b, c] yield a, b, c.
 */
internal class TransformingSequence<T, R, E>(private val sequence: Sequence<T>, private val transformer:(T)-> R, private val iterator:(R)-> Iterator<E>):Sequence<E>{
	override fun iterator(): Iterator<E> {
		return TransformingIterator()
	}

	private inner class TransformingIterator : Iterator<E> {
		/**
		 * State of the iterator.
		 * 0 means the next item is not yet set.
		 * 1 means the next item is set, and can be consumed with [next].
		 * 2 means the iterator is depleted.
		 */
		private var state = 0
		private var currentIterator: Iterator<E>? = null
		/**
		 * Each call to iterator() asks the source sequence for a new iterator.
		 */
		private val sourceIterator = sequence.iterator()

		override fun hasNext(): Boolean {
			return when (state) {
				1 -> true

				2 -> false

				else -> advance()
			}
		}

		override fun next(): E {
			if (state == 2) throw NoSuchElementException()
			if (state == 0 && !advance()) throw NoSuchElementException()
			// Resets to 0 so the next hasNext asks the current iterator again before moving on to
			// the source.
			state = 0
			return currentIterator!!.next()
		}

		private fun advance(): Boolean {
			// first return elements from the current iterator, if it exists
			if (currentIterator?.hasNext() == true) {
				state = 1
				return true
			}

			// since the current iterator is out of elements, create new iterator from the next element of the source sequence
			while (sourceIterator.hasNext()) {
				val sourceElement = sourceIterator.next()
				val nextIterator = iterator(transformer(sourceElement))
				// check that the created iterator is really non-empty (otherwise, we should try to take the next sourceElement)
				if (nextIterator.hasNext()) {
					currentIterator = nextIterator
					state = 1
					return true
				}
			}
			// no more iterators in the sourceIterator
			state = 2
			currentIterator = null
			return false
		}
	}
}
