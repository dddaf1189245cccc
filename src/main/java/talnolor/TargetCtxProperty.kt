/*
 * Mutable property reference to TariffFare's _targetCtx, bound to the given fare. get and set
 * forward to TariffFare's static accessors, and set needs a String value or the cast throws.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class TargetCtxProperty(fare: TariffFare
) : MutablePropertyReference0Impl(
    fare,
    TariffFare::class.java,
    "_targetCtx",
    "get_targetCtx()Ljava/lang/String;",
    0
) {
    override fun get(): Any? {
        return TariffFare.getTargetCtx2(receiver as TariffFare)
    }

    override fun set(value: Any?) {
        TariffFare.setTargetCtx(receiver as TariffFare, value as String)
    }
}
