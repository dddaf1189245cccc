/*
 * A mutable property reference bound to one LocMatchRequest that reads and writes its _dts data
 * source through static accessors. Setting a value that is not an HCILocMatchDataSource fails the
 * cast.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class DtsPropertyRef(receiver: LocMatchRequest) : MutablePropertyReference0Impl(
    receiver,
    LocMatchRequest::class.java,
    "_dts",
    "get_dts()Lde/talnolor/hci/model/HCILocMatchDataSource;",
    0
) {
    override fun get(): Any? = LocMatchRequest.getDts2(receiver as LocMatchRequest)

    override fun set(value: Any?) {
        LocMatchRequest.setDts(receiver as LocMatchRequest, value as HCILocMatchDataSource)
    }
}
