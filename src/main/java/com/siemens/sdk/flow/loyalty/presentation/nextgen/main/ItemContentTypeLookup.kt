/*
 * Turns an index into a content type by applying contentType to the item there.
 */
package com.siemens.sdk.flow.loyalty.presentation.nextgen.main

class ItemContentTypeLookup(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
