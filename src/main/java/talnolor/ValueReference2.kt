/*
 * A bound property reference whose get reads value from its receiver, which must be a ValueHolder2
 * or the cast throws.
 */
package talnolor

import kotlin.jvm.internal.PropertyReference0Impl

internal class ValueReference2(
 	boundReceiver : Any?,
 	owner : Class<*>,
 	name : String,
 	signature : String,
 	flags : Int
 ) : PropertyReference0Impl(boundReceiver, owner, name, signature, flags) {
 	override fun get() : Any? {
 		return (receiver as ValueHolder2).value
 	}
 }
