package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Mutable property reference whose get and set read and write hasImpRem on the receiver; the cast
 * throws unless the receiver is a HimMatchJourney.
 */
class FlagPropertyReference(owner: Any?, ownerClass: Class<*>, name: String, signature: String, flags: Int) : MutablePropertyReference0Impl(owner, ownerClass, name, signature, flags) {

	override fun get(): Any? {
		return (receiver as HimMatchJourney).hasImpRem
	}

	override fun set(value: Any?) {
		(receiver as HimMatchJourney).hasImpRem = value as Boolean?
	}
}
