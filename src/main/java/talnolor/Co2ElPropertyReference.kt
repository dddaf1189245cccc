/*
 * Exposes EcoData's _co2el field as a mutable property reference.
 */
package talnolor

import kotlin.reflect.KMutableProperty0

private fun EcoData.co2elReference(): KMutableProperty0<Double> = this::_co2el
