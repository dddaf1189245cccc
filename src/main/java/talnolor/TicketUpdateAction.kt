package talnolor

import de.talnolor.model.BitFlags

/**更新操作*/
class TicketUpdateAction(private val viewModel: OptionsUiBuilder, private val ticket: BitFlags) : Function1<MapItem, MapItem> {

    /**
     * Builds the request from the update and the ticket flags given at construction; a builder
     * that makes none keeps the update.
     */
    override fun invoke(update: MapItem): MapItem {

        return viewModel.createRequest(update, ticket) ?: update
    }
}
