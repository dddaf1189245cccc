package talnolor

/**
 * A sequence that skips the leading values of another sequence while they match the specified
 * [predicate] and returns all values after them.
 *
 * @param sequence The source sequence.
 * @param predicate A predicate that defines whether a leading element of the source sequence is skipped.
 */
public class FilteredSequence<T : Any> : ItemSource<T> {
  public val sequence: ItemSource<T>

  public val predicate: UnaryFunction<T, Boolean>

  public constructor(sequence: ItemSource<T>, predicate: UnaryFunction<T, Boolean>) : super() {
    this.sequence = sequence
    this.predicate = predicate
  }

  public override fun iterator(): Iterator<T> = FilteredIterator(this)

  /** Iterates over the elements that remain after the skipped prefix. */
  class FilteredIterator<T : Any> : Iterator<T> {
    val outer: FilteredSequence<T>

    /** First element that didn't match the predicate, held for the return via next(), or null. */
    var nextItem: T? = null

    /**
     * The iteration state. Possible values: `-1` — the leading elements haven't been skipped yet,
     * `0` — elements are taken from the source iterator directly, `1` — [nextItem] is ready to be
     * returned.
     */
    var state: Int = -1

    /** Iterator of the source sequence. */
    val iterator: Iterator<T>

    public constructor(outer: FilteredSequence<T>) : super() {
      this.outer = outer
      this.iterator = outer.sequence.iterator()
    }

    /** Skips the leading elements that match the predicate. Called only when state is -1. */
    fun computeNext() {
      while (iterator.hasNext()) {
        val item = iterator.next()
        // Skipping stops at the first element that fails the predicate. From then on, later
        // matches are returned unfiltered.
        if (!outer.predicate(item)) {
          this.nextItem = item
          this.state = 1
          return
        }
      }
      // Reached when every element matched or the source was empty, so hasNext then reports false.
      this.state = 0
    }

    public override fun hasNext(): Boolean {
      if (this.state == -1) {
        this.computeNext()
      }
      // State 1 holds a buffered element that the source iterator has already consumed, so it must
      // be counted even though the source may now be exhausted.
      return this.state == 1 || iterator.hasNext()
    }

    public override fun next(): T {
      if (state == -1) {
        this.computeNext()
      }
      return when (this.state) {
  1 -> {
        @Suppress("UNCHECKED_CAST")
        val item = this.nextItem as T
        // Clearing nextItem releases the buffered reference. State 0 then sends every later call
        // straight to the source iterator.
        this.nextItem = null
        this.state = 0
        item
      }
  else -> {
        // When nothing is left, this throws the source iterator's NoSuchElementException.
        iterator.next()
      }
}}}
}
