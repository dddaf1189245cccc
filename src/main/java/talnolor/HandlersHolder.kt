package talnolor

/**
 * Holds the [Handlers] and a value that is created lazily from this holder.
 */
class HandlersHolder(val handlers: Handlers) {
    /**
     * Built once, on first access, from this holder.
     */
    val lazyRenderer by lazy { SortedValueProvider(this) }
}
