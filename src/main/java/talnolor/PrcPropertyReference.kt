/*
 * A mutable property reference bound to one TariffFareSet that reads and writes its _prc value.
 * set casts its argument to Int?, so any other type throws ClassCastException.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class PrcPropertyReference(fareSet: TariffFareSet) : MutablePropertyReference0Impl(
    fareSet,
    TariffFareSet::class.java,
    "_prc",
    "get_prc()Ljava/lang/Integer;",
    0
) {
    override fun get(): Any? {
        return (receiver as TariffFareSet)._prc
    }

    override fun set(value: Any?) {
        (receiver as TariffFareSet)._prc = value as Int?
    }
}
