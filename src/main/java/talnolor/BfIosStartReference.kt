/*
 * Exposes the _bfIOSStart field of a TripSearchRequest as a mutable property reference that reads
 * and writes it directly on the receiver.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class BfIosStartReference(receiver: TripSearchRequest) :
	MutablePropertyReference0Impl(receiver, TripSearchRequest::class.java, "_bfIOSStart", "get_bfIOSStart()Ljava/lang/String;", 0) {

	override fun get() = (receiver as TripSearchRequest)._bfIOSStart

	override fun set(value: Any?) {
		(receiver as TripSearchRequest)._bfIOSStart = value as String
	}
}
