/*
 * Holds a TransportModeLineTextProvider; the class declares no behaviour of its own.
 */
package talnolor

class TransportModeLineTextFormatter(
    val transportModeLineTextProvider: TransportModeLineTextProvider,
)
