/*
 * Builds display text for a public transport leg as UiText values. The title is made of three
 * parts. The first is a travelled or travel heading chosen by the leg's timeline. The second is an
 * optional stop-count plural. The third is the line text from the injected provider. The static
 * next-step text picks a phrase by how the leg ends and fills in the destination name.
 */
package talnolor

import com.siemens.live.navigation.core.R

class InstructionTextFormatter(private val transportModeLineTextProvider: TransportModeTextProvider) :
    InstructionFormatter<Instruction.PublicTransportLeg> {

    fun titleText(instruction: Instruction.PublicTransportLeg): UiText.Combined {

        val stringId = when (instruction.timeline) {
            TripStop.TravelledType.PASSED -> R.string.title_public_transport_traveled
            TripStop.TravelledType.CURRENT,
            TripStop.TravelledType.FUTURE -> R.string.title_public_transport_travel
        }

        val titleText = UiText.StringResourceText(stringId)
        // Without a last stop index this part becomes empty dynamic text, so combine still gets
        // two parts. For example, index 3 gives the plural for quantity 3 with 3 as its argument.
        val stopsCount = instruction.lastStopIndex()?.let { stopsSize ->
            UiText.PluralResourceText(
                R.plurals.title_public_transport_stops_on,
                stopsSize,
                listOf(stopsSize)
            )
        } ?: UiText.DynamicText("")

        return UiText.combine(
            UiText.combine(titleText, stopsCount),
            transportModeLineTextProvider.lineText(
                instruction.products?.Q()
            )
        )
    }

    companion object {
        @JvmStatic
        fun nextStepText(instruction: Instruction.PublicTransportLeg): UiText.StringResourceText {
            val stringId = when (instruction.type) {
                LegEndType.FARE_ARRIVED -> R.string.next_step_public_transport_to_reach_destination
                LegEndType.FARE_CHANGE -> R.string.next_step_public_transport_change_at
                LegEndType.FARE_CONTINUE -> R.string.next_step_public_transport_get_off_at
            }

            return UiText.StringResourceText(
                stringId,
                listOf(instruction.destination.name)
            )
        }
    }
}
