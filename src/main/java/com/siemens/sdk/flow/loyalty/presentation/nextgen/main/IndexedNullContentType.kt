package com.siemens.sdk.flow.loyalty.presentation.nextgen.main

/**
 * An index past the end of the list still throws here, as in the other lookups.
 */
class IndexedNullContentType(private val items: List<Any>) : Function1<Int, Void?> {
    // The item is read only for the index check; every item has a null content type.
    override fun invoke(index: Int): Void? {
        items[index]
        return null
    }
}
