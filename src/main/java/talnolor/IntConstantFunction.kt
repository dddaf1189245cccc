package talnolor

// The argument is only read as a number; the result is always the constant
internal class IntConstantFunction(
    private val `$constant`: Int,
) : Function1<Any?, Int> {
    /**
     * The cast throws if the argument is not a Number, even though the constant is returned
     * regardless.
     */
    override fun invoke(p1: Any?): Int = `$constant`.also { (p1 as Number).toInt() }
}
