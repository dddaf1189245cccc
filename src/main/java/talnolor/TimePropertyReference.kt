/*
 * Mutable property reference to BookingValidation._time: get reads the field from the receiver,
 * and set writes it after a cast to String?, which throws for any non-String value.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class TimePropertyReference(validation: BookingValidation) :
    MutablePropertyReference0Impl(validation, BookingValidation::class.java, "_time", "get_time()Ljava/lang/String;", 0) {

    override fun get(): Any? = (receiver as BookingValidation)._time

    override fun set(value: Any?) {
        (receiver as BookingValidation)._time = value as String?
    }
}
