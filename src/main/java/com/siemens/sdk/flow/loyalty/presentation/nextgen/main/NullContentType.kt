/*
 * Content-type function that returns null for any item.
 */
package com.siemens.sdk.flow.loyalty.presentation.nextgen.main

object NullContentType : Function1<Any?, Void?> {
    override fun invoke(p1: Any?): Void? = null
}
