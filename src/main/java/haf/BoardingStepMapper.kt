/*
 * Holds a TransportModeLineTextHolder and a DelayInfoMapper as public properties and has no
 * methods.
 */
package haf

class BoardingStepMapper(
    val boardingNextStepTextProvider: TransportModeLineTextHolder,
    val arrivalDepartureTimeMapper: DelayInfoMapper,
) {
}
