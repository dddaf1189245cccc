/*
 * Reacts to a newly chosen connection on the connection details screen. It rebuilds tariff data
 * for that connection and hands it to the fragment's ConnectionDetailsViewModel, replaces the
 * selected connection in the overview through ConnectionOverviewViewModel, then requests banners
 * for the trip's two endpoints.
 */
package talnolor

import de.talnolor.model.Connection
import de.talnolor.trm.TrmBannerPosition
import de.talnolor.trm.TrmLocationType

class ConnectionChangeObserver(@JvmField val fragment: ConnectionDetailsFragment) : amc<Any?> {
    override fun onChanged(value: Any?) {
        // Any value other than a Connection makes this cast throw ClassCastException.
        val connection = value as Connection
        val tariffResult = TariffBuilder.buildTariffResult(
            fragment.requireContext(),
            connection.tariff,
            true,
            connection,
            null
        )
        val tariffGroups =
            TariffBuilder.buildTariffGroups(fragment.requireContext(), connection.tariff, connection)
        val viewModel =
            fragment.configViewModel.value as ConnectionDetailsViewModel
        viewModel.tariffResults.postValue(Pair(tariffResult, tariffGroups))
        viewModel.selectedTariff.setValue(connection)
        val vm = fragment.composeView.value as ConnectionOverviewViewModel
        // When the group selection state is null, the replacement search is skipped entirely.
        vm.groupSelectionState.value?.let {
            vm.launchSearch(
                ReplaceSelectedConnectionJob(
                    vm,
                    connection,
                    it,
                    null
                )
            )
        }
        // Banners are requested with the departure location tagged DEPARTURE and the arrival
        // location tagged DESTINATION.
        TrmServiceHolder.fetchBanners(
            fragment.requireActivity(),
            TrmBannerPosition.CONNECTION_DETAILS_POP,
            listOf(
                LocationMapper.toTrmLocation(
                    connection.getDepartureLocation().getLocation(),
                    TrmLocationType.DEPARTURE
                ),
                LocationMapper.toTrmLocation(
                    connection.getArrivalLocation().getLocation(),
                    TrmLocationType.DESTINATION
                )
            )
        )
    }
}
