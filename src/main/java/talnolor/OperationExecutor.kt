/*
 * Sets the operand's name under key on the context, skipping when operand, name or key is null.
 */
package talnolor

internal class OperationExecutor(
    private val operand: ParameterDto?,
    private val key: Location3?,
) : (OperationContext) -> Unit {

    override fun invoke(burgerParams: OperationContext) {
        operand?.name?.let { key?.let { it1 -> burgerParams.set(it1, it) } }
    }
}
