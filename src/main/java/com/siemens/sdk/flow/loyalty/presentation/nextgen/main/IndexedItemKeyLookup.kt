/*
 * Turns an index into a key by calling key with that index and its item.
 */
package com.siemens.sdk.flow.loyalty.presentation.nextgen.main

class IndexedItemKeyLookup(private val key: Function2<Int, Any, Any>, private val items: List<Any>) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
