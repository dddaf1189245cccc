/*
 * Key function that ignores its argument and always returns null.
 */
package com.siemens.sdk.flow.loyalty.presentation.nextgen.main

object NullItemKey : Function1<Any?, Void?> {
    override fun invoke(p1: Any?): Void? = null
}
