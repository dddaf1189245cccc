/*
 * A mutable property reference bound to one TravelPlanStorageData, exposing its _type string
 * through the class's static accessors. The name and signature given to the parent describe it for
 * reflection.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class TypeProperty(storageData: TravelPlanStorageData) : MutablePropertyReference0Impl(
    storageData, TravelPlanStorageData::class.java, "_type", "get_type()Ljava/lang/String;", 0
) {
    override fun get(): Any? {
        return TravelPlanStorageData.get_type(receiver as TravelPlanStorageData)
    }

    override fun set(value: Any?) {
        // Null or a non-String value fails the cast and throws.
        TravelPlanStorageData.set_type(receiver as TravelPlanStorageData, value as String)
    }
}
