/*
 * Binds the mutable _stcDataX property of one HciTrainComposition receiver as a property reference
 * whose get and set read and write that property directly.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

public class StcDataPropertyReference(
    receiver: HciTrainComposition
) : MutablePropertyReference0Impl(
    receiver,
    HciTrainComposition::class.java,
    "_stcDataX",
    "get_stcDataX()Ljava/lang/Integer;",
    0
){
    public override fun get(): Int? =
        (receiver as HciTrainComposition)._stcDataX

    public override fun set(`value`: Any?) {
        (receiver as HciTrainComposition)._stcDataX = value as Int?
    }
}
