package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound property reference to the "_load" property of an EcoParams instance
class LoadDefault(receiver: EcoParams) : MutablePropertyReference0Impl(
    receiver,
    EcoParams::class.java,
    "_load",
    "get_load()Lde/talnolor/hci/model/HCIEcoLoad;",
    0
) {
    /**
     * Both accessors go through EcoParams' static methods. set throws ClassCastException unless
     * given a Load.
     */
    override fun get(): Any? = EcoParams.getLoad(receiver as EcoParams)

    override fun set(value: Any?) {
        EcoParams.setLoad(receiver as EcoParams, value as Load)
    }
}
