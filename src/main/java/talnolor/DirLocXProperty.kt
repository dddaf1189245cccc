/*
 * Bound mutable property reference to a Journey's _dirLocX that reads through Journey.getDirLocX3
 * and writes a nullable Int through Journey.setDirLocX.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class DirLocXProperty(journey: Journey) : MutablePropertyReference0Impl(journey, Journey::class.java, "_dirLocX", "get_dirLocX()Ljava/lang/Integer;", 0) {
	override fun get(): Any? {
		return Journey.getDirLocX3(receiver as Journey)
	}
	override fun set(value: Any?) {
		Journey.setDirLocX(receiver as Journey, value as Int?)
	}
}
