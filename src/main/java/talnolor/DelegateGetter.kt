package talnolor

/** Returns the current value of [source] each time it is invoked. */
class DelegateGetter(private val source: ValueSource) : () -> Any? {
    /**
     * source is read on every call, so no value is cached.
     */
    override fun invoke(): Any? = source.get()
}
