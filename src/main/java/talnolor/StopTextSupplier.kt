/*
 * Formats the stop of the current departure timeline state as text, passing true to
 * StopTextFormatter.
 */
package talnolor

import de.talnolor.model.Connection

class StopTextSupplier(private val stopViewModel: ConnectionLabelsModel) : NoArgFunction {
    override fun invoke(): Any? {
        val departureConnection: Connection = (stopViewModel.departureLazy.value as TimelineLineState).stop
        return StopTextFormatter.format(departureConnection, true)
    }
}
