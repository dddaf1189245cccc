/*
 * Exposes a BookingValidation's path as a mutable property reference, reading and writing it
 * through the static getPath and setPath on the bound receiver.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class PathPropertyReference(validation: BookingValidation) :
    MutablePropertyReference0Impl(validation, BookingValidation::class.java, "_path", "get_path()Ljava/lang/String;", 0) {

    override fun get(): Any? {
        return BookingValidation.getPath(receiver as BookingValidation)
    }

    override fun set(value: Any?) {
        BookingValidation.setPath(receiver as BookingValidation, value as String)
    }
}
