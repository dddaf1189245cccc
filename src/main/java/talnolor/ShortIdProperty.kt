/*
 * Mutable property reference bound to a TravelPlanStorageData for _shortId. Reads go through
 * getShortId2(), and writes set the nullable String field directly.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ShortIdProperty(owner: TravelPlanStorageData) : kotlin.jvm.internal.MutablePropertyReference0Impl(owner, TravelPlanStorageData::class.java, "_shortId", "get_shortId()Ljava/lang/String;", 0) {

	override fun get(): Any? {
		return (receiver as TravelPlanStorageData).getShortId2()
	}

	override fun set(value: Any?) {
		(receiver as TravelPlanStorageData)._shortId = (value as String?)
	}
}
