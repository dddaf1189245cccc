package talnolor

class ReceiverFunctionReference2(
    private val receiver: SuggestionViewModel
) : Function1<ConnectionSearchState, Unit> {

    /**
     * Forwards each state to the view model's destination text update.
     */
    override fun invoke(state: ConnectionSearchState) {
        receiver.updateDestinationText(state)
    }
}
