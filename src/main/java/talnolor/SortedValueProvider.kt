package talnolor

/**
 * Provides the handlers of the [HandlersHolder], sorted with a [ValueComparator].
 *
 * @param source The [HandlersHolder] whose handlers are read.
 */
class SortedValueProvider(private val source: HandlersHolder) : () -> List<Any?> {
    /**
     * Reads the handlers on every call; sortedWith returns a new, stably sorted list.
     */
    override fun invoke(): List<Any?> = source.handlers.get().sortedWith(ValueComparator())
}
