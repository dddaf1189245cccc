/*
 * Returns the source as a fragment when kind is 0; any other kind returns the value of the
 * source's holder.
 */
package talnolor

class ValueProviderLambda(
    private val kind: Int,
    private val source: Any,
) : NoArgFunction {

    override fun invoke(): Any? = when (kind) {
        0 -> source as BaseComposeFragment
        else -> (source as ValueSource).holder.value
    }
}
