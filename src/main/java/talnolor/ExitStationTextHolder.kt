/*
 * Holds one EntranceExitTitleProvider as a public read-only property.
 */
package talnolor

internal class ExitStationTextHolder(
        val exitStationInstructionTextProvider: EntranceExitTitleProvider
)
