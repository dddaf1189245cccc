package talnolor

/**
 * A composition of two functions.
 *
 * @param f first function to invoke
 * @param g second function to invoke
 */
private class ComposedFunction1<in P1>(
    private val f: (P1) -> Unit,
    private val g: (P1) -> Unit
) : (P1) -> Unit {
    /**
     * f runs first and g second, both with the same argument. If f throws, g never runs.
     */
    override fun invoke(p: P1) = f(p).also { g(p) }
}
