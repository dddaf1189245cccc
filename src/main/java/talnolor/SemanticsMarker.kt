package talnolor

import kotlin.Unit

/**
 * Sets the marker property to Unit; only its presence matters.
 */
class SemanticsMarker : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver[SemanticsProperties.MarkerKey] = Unit
    }
}
