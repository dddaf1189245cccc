/*
 * Exposes a TimeSettings object's _id as a readable and writable property reference, casting the
 * receiver on each get and set.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class IdPropertyReference(receiver: TimeSettings) : MutablePropertyReference0Impl(receiver, TimeSettings::class.java,
    "_id", "get_id()Ljava/lang/String;", 0) {
    override fun get(): Any? {
        return (this.receiver as TimeSettings)._id
    }

    override fun set(value: Any?) {
        (this.receiver as TimeSettings)._id = value as String?
    }
}
