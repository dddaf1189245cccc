/*
 * Mutable property reference to a TravellerInputState's traveller count, reading and writing
 * through that class's static accessors.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class TravellerCountProperty(state: TravellerInputState) : MutablePropertyReference0Impl(state, TravellerInputState::class.java, "_vh_amount_travellers", "get_vh_amount_travellers()I", 0) {
    override fun get(): Any? = TravellerInputState.readAmountTravellers(receiver as TravellerInputState)

    override fun set(obj: Any?) {
        // The new value must be a Number; toInt truncates it before it is written.
        TravellerInputState.writeAmountTravellers(receiver as TravellerInputState, (obj as Number).toInt())
    }
}
