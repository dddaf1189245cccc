/*
 * Binds a mutable property reference to one TripPreferences instance, reading and writing its
 * _aZId field.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ZIdPropertyReference(preferences: TripPreferences) : MutablePropertyReference0Impl(preferences, TripPreferences::class.java, "_aZId", "get_aZId()Ljava/lang/String;", 0) {

    override fun get(): Any? {
        return (receiver as TripPreferences)._aZId
    }

    /**
     * A null or non-String value makes this cast throw.
     */
    override fun set(value: Any?) {
        (receiver as TripPreferences)._aZId = value as String
    }

}
