/*
 * Builds localized title and subtitle messages for a walk, bike, taxi or drive leg. The subtitle
 * comes from a fixed priority of destination, entrance and boarding product. The static title
 * picks past- or present-tense wording and adds the minutes when they are known. Both return
 * resource-based Message values.
 */
package talnolor

import com.siemens.live.navigation.core.R
import talnolor.Message.Companion.plus

/**
 * Generates individual transport instruction texts, differentiating between walk, bike, drive and taxi.
 */
internal class IndividualTransportInstructionText(
    val transportModeLineTextProvider: TransportModeTextProvider,
    val entranceExitManoeuvreTextProvider: TextFormatter,
) : InstructionFormatter<Instruction.IndividualTransportLeg> {

    /**
     * The first matching branch wins, so the last instruction always gets the reach-destination
     * text even when it has an entrance or boarding product; null when no branch applies.
     */
    override fun buildSubtitle(instruction: Instruction.IndividualTransportLeg): Message? {
        return when {
            instruction.isLastInstruction ->
                Message.ResourceText(R.string.subtitle_individual_transport_reach_destination)

            instruction.entrance != null ->
                Message.ResourceText(
                    R.string.subtitle_individual_transport_enter_via,
                    listOf(entranceExitManoeuvreTextProvider.format(instruction.entrance)),
                )

            // Plus joins the follow-signs text with the line text of the boarding product.
            instruction.boardingProduct != null ->
                Message.ResourceText(R.string.subtitle_individual_transport_follow_signs) + transportModeLineTextProvider.getLineText(instruction.boardingProduct)

            else -> null
        }
    }

    companion object {

        /**
         * Callable from Java as a static method; the result depends on the timeline, the transport
         * mode and whether a duration is known.
         */
        @JvmStatic
        fun buildTitle(instruction: Instruction.IndividualTransportLeg): Message.ResourceText {
            val destinationName = instruction.destination.toDisplayString()
            // Only the current leg prefers the remaining minutes, falling back to the planned
            // ones; null means the duration is unknown.
            val duration = when (instruction.timeline) {
                Instruction.Timeline.PREVIOUS -> instruction.durationInMinutes
                Instruction.Timeline.CURRENT -> instruction.remainingDurationInMinutes ?: instruction.durationInMinutes
                Instruction.Timeline.NEXT -> instruction.durationInMinutes
            }
            val transportMode = instruction.type
            // Past legs get past-tense strings, current and next legs get present-tense ones; CAR
            // and UNKNOWN_DRIVE share the drive strings.
            val stringId = when (instruction.timeline) {
                Instruction.Timeline.PREVIOUS -> when (transportMode) {
                    IndividualTransportMode.WALK -> if (duration != null) R.string.title_individual_transport_walked_duration_to else R.string.title_individual_transport_walked_to
                    IndividualTransportMode.BIKE -> if (duration != null) R.string.title_individual_transport_cycled_duration_to else R.string.title_individual_transport_cycled_to
                    IndividualTransportMode.TAXI -> if (duration != null) R.string.title_individual_transport_took_taxi_duration_to else R.string.title_individual_transport_took_taxi_to
                    IndividualTransportMode.CAR, IndividualTransportMode.UNKNOWN_DRIVE -> if (duration != null) R.string.title_individual_transport_drove_duration_to else R.string.title_individual_transport_drove_to
                }
                Instruction.Timeline.CURRENT, Instruction.Timeline.NEXT -> when (transportMode) {
                    IndividualTransportMode.WALK -> if (duration != null) R.string.title_individual_transport_walk_duration_to else R.string.title_individual_transport_walk_to
                    IndividualTransportMode.BIKE -> if (duration != null) R.string.title_individual_transport_cycle_duration_to else R.string.title_individual_transport_cycle_to
                    IndividualTransportMode.TAXI -> if (duration != null) R.string.title_individual_transport_take_taxi_duration_to else R.string.title_individual_transport_take_taxi_to
                    IndividualTransportMode.CAR, IndividualTransportMode.UNKNOWN_DRIVE -> if (duration != null) R.string.title_individual_transport_drive_duration_to else R.string.title_individual_transport_drive_to
                }
            }
            // A duration of zero overrides the timeline. For example, a walk of 0 minutes gets the
            // almost-there text with only the destination, while a walk of 7 minutes gets the
            // duration string with arguments 7 and then the destination.
            return if (duration == null) {
                Message.ResourceText(stringId, listOf(destinationName))
            } else if (duration == 0L) {
                val almostIdString = when (transportMode) {
                    IndividualTransportMode.WALK -> R.string.title_individual_transport_walk_almost_there
                    IndividualTransportMode.BIKE -> R.string.title_individual_transport_cycle_almost_there
                    IndividualTransportMode.TAXI -> R.string.title_individual_transport_take_taxi_almost_there
                    IndividualTransportMode.CAR -> R.string.title_individual_transport_drive_almost_there
                    // UNKNOWN_DRIVE gets the generic almost-there text, not the drive one.
                    IndividualTransportMode.UNKNOWN_DRIVE -> R.string.title_individual_transport_almost_there
                }
                Message.ResourceText(almostIdString, listOf(destinationName))
            } else {
                Message.ResourceText(stringId, listOf(duration, destinationName))
            }
        }
    }
}
