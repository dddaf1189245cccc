/*
 * Wraps a single TransportModeTextProvider as a read-only property.
 */
package talnolor

internal class TransportModeLineTextHolder(
    val transportModeLineTextProvider: TransportModeTextProvider
)
