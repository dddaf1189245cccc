/*
 * A mutable property reference whose get and set read and write the index field of its
 * MessageToken receiver.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class MutableIntPropertyRef(receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : MutablePropertyReference0Impl(receiver, owner, name, signature, flags) {
	override fun get(): Any? = MessageToken.getFIdxField((receiver as MessageToken))
	override fun set(value: Any?) {
		MessageToken.setFIdxField((receiver as MessageToken), value as Int?)
	}
}
