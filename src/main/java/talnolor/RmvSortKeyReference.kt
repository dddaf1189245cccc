/*
 * Mutable property reference to a TariffRequest's _rmvSortKey that reads and writes through the
 * stored receiver; set casts to Int?, so any other non-null type throws.
 */
package talnolor

import kotlin.Unit
import kotlin.jvm.internal.MutablePropertyReference0Impl

class RmvSortKeyReference(
        instance: TariffRequest
    ) : MutablePropertyReference0Impl(instance, TariffRequest::class.java, "_rmvSortKey", "get_rmvSortKey()Ljava/lang/Integer;", 0) {
        public override fun get(): Any? = (this.receiver as TariffRequest)._rmvSortKey

        public override fun set(value: Any?): Unit {
            (this.receiver as TariffRequest)._rmvSortKey = value as Int?
        }
    }
