package talnolor

import kotlin.Unit

/**
 * Forwards a clicked item to [ChangeListener2.onClick].
 */
class ItemClickReference(private val receiver: ChangeListener2) :
    (ChangeEvent) -> Unit {

    /**
     * Lets the click target be passed wherever a plain function type is expected.
     */
    override fun invoke(p0: ChangeEvent) {
        receiver.onClick(p0)
    }
}
