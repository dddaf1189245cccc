package talnolor

/**
 * A progression of values of type `Char`.
 */
public open class CharProgression : Iterable<Char> {

    /**
     * Creates a progression of values of type `Char` within the specified bounds, with step 1.
     */
    public constructor(start: Char, endInclusive: Char) {
        this.start = start
        // The end is snapped to the last value reachable with step 1, so it always equals the
        // given end here.
        this.endInclusive = lastProgressionValue(start.code, endInclusive.code, 1).toChar()
        this.step = 1
    }

    /**
     * The first element in the progression.
     */
    val start: Char

    /**
     * The last element in the progression.
     */
    val endInclusive: Char

    /**
     * The step of the progression.
     */
    val step: Int

    /**
     * Each call returns a new iterator, so the progression can be iterated many times.
     */
    final override fun iterator(): Iterator<Char>
            = CharProgressionIterator(start, endInclusive, step)
}
