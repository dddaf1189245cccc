/*
 * Journey steps: reaching the destination, a next step with text, or a public transport leg with
 * text, an optional platform and departure time details.
 */
package talnolor

sealed interface JourneyAction {
    data object Destination : JourneyAction
    data class Next(val text: UiText2): JourneyAction
    data class PublicTransport(val text: UiText2.CombinedText, val platformInfo: PlatformInfo?, val departureTimeInfo: DepartureTimeInfo): JourneyAction
}
