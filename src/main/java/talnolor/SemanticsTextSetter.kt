/*
 * Semantics block that sets the given content description, which may be null, on the receiver.
 */
package talnolor

class SemanticsTextSetter(@JvmField val contentDescription: String?) : (SemanticsReceiver) -> Unit {
    override fun invoke(receiver: SemanticsReceiver) {
        SemanticsSetters.setContentDescription(receiver, contentDescription)
    }
}
