/*
 * A function object whose behaviour is chosen by kind, with payload cast to a different type in
 * each branch. Kind 0 builds a flow for the dashboard, and any other kind binds a label to a zoom
 * listener.
 */
package talnolor

import de.talnolor.utils.KotlinDateTimeFormatter

class RouteFlowMapper(val kind: Int, val payload: Any?) : Function1<Any?, Any?>
{
    override fun invoke(p1: Any?): Any {
        when (this.kind) {
            // Here p1 must be an Int flag and payload a DashboardScreen. The repository's state
            // and items are combined and passed through flatMapLatest with the flag. The result is
            // then combined with the info flow and finally with the local departures.
            0 -> {
                val flag = p1 as Int
                val viewModel = (this.payload as DashboardScreen).x0()
                val systemInfoSource = viewModel.repository
                val systemInfoFlow = systemInfoSource.stateFlow
                val systemItemsFlow = systemInfoSource.itemsFlow
                val combinedSystemFlow = CombineFlow(systemInfoFlow, systemItemsFlow, DeparturesFlowSuspendLambda(3, null))
                val prunedSystemFlow = Flows.flatMapLatest(combinedSystemFlow, StationTableSuspendLambda(systemInfoSource, flag, null))
                val infoFlow = systemInfoSource.infoFlow
                val combinedInfoFlow = CombineFlow(prunedSystemFlow, infoFlow, NearbyPresentersCoroutine(3, null))
                val localDeparturesFlow = viewModel.localDeparturesFlow
                val fullFlow = CombineFlow(combinedInfoFlow, localDeparturesFlow, DeparturesLambda(flag, viewModel, null))
                return fullFlow
            }

            else -> {
                // Every kind except 0 lands here, and it needs a ZoomListener argument and a
                // String payload.
                val listener = p1 as MapLayerController2.ZoomListener
                val formatter = KotlinDateTimeFormatter
                val label = this.payload as String
                ZoomLabelBinder.bind(listener, label)
                return Unit
            }
        }
    }
}
