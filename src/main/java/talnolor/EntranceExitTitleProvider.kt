/*
 * Chooses an exit-leg title from what the leg carries: the formatted exit manoeuvre first, else
 * the destination station's name, else a generic leave-station string.
 */
package talnolor

import com.siemens.live.navigation.core.R

/**
 * Builds the title for entrance and exit instructions.
 */
class EntranceExitTitleProvider(
    private val entranceExitManoeuvreTextProvider: TextFormatter
) : InstructionFormatter<TransitLeg.ExitStationLeg> {
    override fun buildTitle(instruction: TransitLeg.ExitStationLeg): StringResourceText {
        return instruction.exit?.let { manoeuvre ->
            StringResourceText(R.string.title_exit_station_leave_via, listOf(entranceExitManoeuvreTextProvider.format(manoeuvre)))
        } ?: instruction.destination?.let {
            // Destination is read only when exit is null, so a leg with both gets the exit text.
            StringResourceText(R.string.title_exit_station_leave_station_name, listOf(it.name))
        } ?: StringResourceText(R.string.title_exit_station_leave_station)
    }
}
