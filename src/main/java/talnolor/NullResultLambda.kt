package talnolor

/** Ignores its argument and always yields null. */
object NullResultLambda : (Any) -> Any? {
    /**
     * The result never depends on the argument.
     */
    override fun invoke(item: Any): Any? = null
}
