/*
 * Reads and writes the `_bfIOSTS` integer of a ServiceReconstruction through a mutable property
 * reference.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class BfIosTimestampReference(
    receiver: ServiceReconstruction,
) : MutablePropertyReference0Impl(
        receiver,
        ServiceReconstruction::class.java,
        "_bfIOSTS",
        "get_bfIOSTS()I",
        0,
    ) {
    override fun get(): Any = (receiver as ServiceReconstruction)._bfIOSTS

    /**
     * Any Number is accepted and truncated by toInt.
     */
    override fun set(value: Any?) {
        (receiver as ServiceReconstruction)._bfIOSTS = (value as Number).toInt()
    }
}
