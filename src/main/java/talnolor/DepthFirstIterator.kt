/*
 * Iterates a tree in pre-order. Each returned element goes to the mapper, and a non-empty child
 * iterator replaces the current one while the parent waits on a stack.
 */
package talnolor

class DepthFirstIterator<T>(
  rootIterator: Iterator<T>,
  private val transform: ElementMapper<T>
) : Iterator<T> {
  private val stack: MutableList<Iterator<T>> = ArrayList()
  private var current: Iterator<T> = rootIterator

  override fun hasNext(): Boolean {
    return current.hasNext()
  }

  override fun next(): T {
    val next = current.next()
    val nextIterator = transform.invoke(next)

    when {
      nextIterator != null && nextIterator.hasNext() -> {
        stack.add(current)
        current = nextIterator
      }
      else -> {
        // Pops exhausted parents so that hasNext only has to check current.
        while (!current.hasNext() && stack.isNotEmpty()) {
          current = stack.last()
          stack.removeLast()
        }
      }
    }

    return next
  }
}
