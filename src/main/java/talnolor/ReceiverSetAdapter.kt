package talnolor

/**
 * Function that passes each value to the `set` of [receiver].
 */
class ReceiverSetAdapter(private val receiver: SettableHolder) : (StateValue) -> Unit {
    /**
     * Forwards each value unchanged; no filtering or copying happens here.
     */
    override operator fun invoke(value: StateValue) {
        receiver.set(value)
    }
}
