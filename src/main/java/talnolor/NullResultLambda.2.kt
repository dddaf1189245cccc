package talnolor

object NullResultLambda : (Any?) -> Any? {
    /**
     * Ignores its argument and always returns null.
     */
    override fun invoke(p1: Any?): Any? = null
}
