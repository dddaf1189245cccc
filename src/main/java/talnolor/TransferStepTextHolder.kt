/*
 * Pairs a TransportModeLineTextFormatter with a DelayInfoMapper as read-only constructor
 * properties.
 */
package talnolor

internal class TransferStepTextHolder(
    val transferNextStepTextProvider:
    TransportModeLineTextFormatter,
    val arrivalDepartureTimeMapper: DelayInfoMapper,
)
