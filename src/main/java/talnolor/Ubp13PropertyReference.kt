/*
 * Mutable property reference to an EcoData's _ubp13 double, read and written through EcoData's
 * static accessors. set accepts any Number.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class Ubp13PropertyReference(ecoData: EcoData) :
    MutablePropertyReference0Impl(ecoData, EcoData::class.java, "_ubp13", "get_ubp13()D", 0) {
    override fun get(): Any? = EcoData.readUbp13(receiver as EcoData)
    override fun set(value: Any?) {
        EcoData.writeUbp13(receiver as EcoData, (value as Number).toDouble())
    }
}
