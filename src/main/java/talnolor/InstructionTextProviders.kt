/*
 * Groups the five instruction text providers into one holder so they can be passed around together
 * as a single constructor argument.
 */
package talnolor

class InstructionTextProviders(
    val boardingInstructionTextProvider: BoardingInstructionFormatter,
    val exitStationInstructionTextProvider: EntranceExitTitleProvider,
    val publicTransportInstructionTextProvider: InstructionTextFormatter,
    val transferInstructionTextProvider: TransportModeTitleBuilder,
    val individualTransportInstructionTextProvider: IndividualTransportInstructionText
)
