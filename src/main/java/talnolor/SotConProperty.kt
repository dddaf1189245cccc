/*
 * A mutable property reference to the Boolean _isSotCon field of a Connection3. Get and set go
 * through Connection3's static accessors.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class SotConProperty(rg: Connection3) : MutablePropertyReference0Impl(
		rg, Connection3::class.java, "_isSotCon", "get_isSotCon()Z", 0
) {
	override fun get(): Any? {
		return Connection3.isSotCon2(receiver as Connection3)
	}
	
	override fun set(value: Any?) {
		Connection3.setIsSotCon(receiver as Connection3, value as Boolean)
	}
	
}
