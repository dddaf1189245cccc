package talnolor

import de.talnolor.model.BitFlags

/**更新操作*/
class TicketUpdateAction(private val viewModel: OptionsUiBuilder, private val ticket: BitFlags) : Function1<MapItem, Any> {

    /**
     * Builds the request from the update and the ticket flags given at construction.
     */
    override fun invoke(update: MapItem): Any {

        return viewModel.createRequest(update, ticket)
    }
}
