package talnolor

import kotlin.Unit

/**
 * Forwards a clicked item to [TConnectItemSelectedListener.onChanged].
 */
class ItemClickReference(private val receiver: TConnectItemSelectedListener) :
    (TConnectDisplayItem) -> Unit {

    /**
     * Lets the click target be passed wherever a plain function type is expected.
     */
    override fun invoke(p0: TConnectDisplayItem) {
        receiver.onChanged(p0)
    }
}
