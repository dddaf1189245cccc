/*
 * Turns an index into the key of items[index]; key accepts a nullable argument.
 */
package com.siemens.sdk.flow.loyalty.presentation.nextgen.main

class ItemKeyLookupSecond(private val key: Function1<Any?, Any>, private val items: List<Any>) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }
}
