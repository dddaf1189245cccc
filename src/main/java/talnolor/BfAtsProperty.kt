/*
 * Exposes the _bfATS value of ServiceReconstruction as a mutable property reference, with reads
 * and writes going through the service's static getter and setter.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class BfAtsProperty(service: ServiceReconstruction) :
    MutablePropertyReference0Impl(service, ServiceReconstruction::class.java, "_bfATS", "get_bfATS()I", 0) {

    override fun get(): Any? {
        return ServiceReconstruction.getBfATS3(receiver as ServiceReconstruction)
    }

    override fun set(value: Any?) {
        // Any Number is accepted and converted with toInt.
        ServiceReconstruction.setBfATS(receiver as ServiceReconstruction, (value as Number).toInt())
    }
}
