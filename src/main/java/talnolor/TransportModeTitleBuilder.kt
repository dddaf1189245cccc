/*
 * Builds a transfer-leg title from up to three parts joined with combineWith, in order: a
 * change-to phrase chosen by the leg's timeline, the line text for the transfer product, and
 * departure time info, which is added only for the current leg.
 */
package talnolor

import com.siemens.live.navigation.core.R

/**
 * Builds the title for [TransitLeg.TransferLeg] instructions.
 */
class TransportModeTitleBuilder(
    private val transportModeLineTextProvider: TransportModeLineTextProvider,
    private val departureTimeInfoTextProvider: DepartureTimeInfoTextProvider
) : InstructionFormatter<TransitLeg.TransferLeg> {
    override fun buildTitle(instruction: TransitLeg.TransferLeg): CombinedText {
        // ACTIVE uses the changed_to resource, while NEXT and LATER use change_to. This when has
        // no else branch, so any new timeline value needs its own branch here.
        val titleText = when (instruction.timeline) {
            TravelInstructionTimeline.ACTIVE -> StringResourceText(R.string.title_transfer_changed_to)
            TravelInstructionTimeline.NEXT, TravelInstructionTimeline.LATER -> StringResourceText(R.string.title_transfer_change_to)
        }

        val combinedCurrentText = titleText.combineWith(transportModeLineTextProvider.getText(instruction.transferProduct))

        // Departure info is built from departureInfo and the milliseconds until departure, and it
        // is appended only when isCurrent() is true. Otherwise the title ends with the line text.
        return if (instruction.isCurrent())
            combinedCurrentText.combineWith(
                departureTimeInfoTextProvider.getText(
                    instruction.departureInfo,
                    instruction.durationUntilDepartureInMillis
                )
            )
        else
            combinedCurrentText
    }
}
