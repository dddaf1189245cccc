package talnolor

import kotlin.reflect.KMutableProperty0

// Bound reference to the receiver's _sotCtxt property.
private fun BestPriceSearchResult.sotContextProperty(): KMutableProperty0<HCISOTContext?> = this::_sotCtxt
