/*
 * Immutable list type whose SubList is a view that reads through to a source list by offset
 * instead of copying.
 */
package talnolor

interface ImmutableList2<E> : List<E> {
  class SubList<E> internal constructor(
    private val source: ImmutableList2<E>,
    private val offset: Int,
    endIndex: Int
  ) : AbstractListBase<E>(), ImmutableList2<E> {
    override val elementCount: Int

    init {
      IndexChecks.checkRange(offset, endIndex, source.size)
      this.elementCount = endIndex - offset
    }

    override fun get(index: Int): E {
      IndexChecks.checkIndex(index, elementCount)
      return source[offset + index]
    }

    override fun subList(fromIndex: Int, toIndex: Int): List<E> {
      IndexChecks.checkRange(fromIndex, toIndex, elementCount)
      val offset = this.offset
      // The new view adds this view's offset so it points straight at the original source. For
      // example, with offset 2, subList(1, 3) reads source indices 3 and 4.
      return SubList(source, fromIndex + offset, toIndex + offset)
    }
  }
}
