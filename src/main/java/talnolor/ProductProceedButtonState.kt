/*
 * Immutable data-class holder of a proceed button's text, trackingText and proceedType.
 */
package talnolor

internal data class ProductProceedButtonState(val text: Int, val trackingText: Int, val proceedType: ProceedType)
