/*
 * Returns a bound reference; reads and writes go to owner's _vr_amount_travellers.
 */
package talnolor

import kotlin.reflect.KMutableProperty0

fun TravellersAmountReference(owner: TravellerCountHolder): KMutableProperty0<Int> =
    owner::_vr_amount_travellers
