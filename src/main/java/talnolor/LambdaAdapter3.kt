/*
 * When kind is 0, stores the low 32 bits of a LongSize width in an IntStateHolder. Any other kind
 * copies a NamedProfile's annotations onto a SerialDescriptorBuilder.
 */
package talnolor

internal class LambdaAdapter3(
    private val kind: Int,
    private val metadata: Any,
    ) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> (metadata as IntStateHolder).storeInt(((p1 as LongSize).width and 0xffffffffL).toInt())
            else -> (p1 as SerialDescriptorBuilder).annotations = (metadata as NamedProfile).annotations
        }
    }
}
