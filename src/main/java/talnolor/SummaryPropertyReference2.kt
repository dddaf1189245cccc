/*
 * Gives a bound reference whose get and set act on rxSettings._getSummary.
 */
package talnolor

import kotlin.reflect.KMutableProperty0

fun SummaryPropertyReference2(rxSettings: ConnectionDao): KMutableProperty0<Boolean> {
    return rxSettings::_getSummary
}
