/*
 * Opens a navigation action for the given BitFlags, using the map screen's navigation host and
 * station search view model.
 */
package talnolor

import de.talnolor.model.BitFlags

class NavigationActionHandler(val viewModel: MainMapScreen) : UnaryFunction {
    override operator fun invoke(value: Any?): Any? {
        val flags = value as BitFlags
        val host = NavigationHelper.provideTalnolorViewNavigation(viewModel)
        NavigationActions.open(host, viewModel.stationSearchViewModel, flags)
        return Unit
    }
}
