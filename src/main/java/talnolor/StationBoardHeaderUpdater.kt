/*
 * Refreshes the view model's header state from a station board and returns that same object. A
 * null board clears the header info. Otherwise a HeaderInfo is built from the
 * "StationBoardHeaderInfo" store of a lazily created, shared HeaderStoreProvider. For a DUMMY
 * location request with a non-empty board, the first entry's stop location is published.
 */
package talnolor

import de.talnolor.model.LocationType
import de.talnolor.model.StationBoard

class StationBoardHeaderUpdater(
    val viewModel: LocationViewModel,
) : (StationBoard?, Boolean?) -> StationBoardHeaderState {
    override operator fun invoke(board: StationBoard?, state: Boolean?): StationBoardHeaderState {
        val x = viewModel.headerState
        if (board == null) {
            x.headerMessage = null
            x.headerInfo = null
        } else {
            val context = x.context
            var provider = HeaderStoreProvider.instance
            // The provider is created once and cached in the static instance, so later calls reuse
            // it.
            if (provider == null) {
                provider = HeaderStoreProvider(context)
                HeaderStoreProvider.instance = provider
            }
            val instance = provider.getStore("StationBoardHeaderInfo")
            val context2 = x.context
            x.headerInfo = HeaderInfo(context2, instance, board)
            x.headerMessage = null
        }
        val type = x.requestParams().locationType()
        if (type == LocationType.DUMMY && board != null && board.size() > 0) {
            val location = board.entries()[0].stop().location()
            x.location.setValue(location)
        }
        // The header is shown in every display mode except INFO.
        val st = viewModel.displayMode.value != ViewMode.INFO
        x.headerVisible = st
        return x
    }
}
