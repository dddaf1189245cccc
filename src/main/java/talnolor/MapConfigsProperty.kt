/*
 * A property reference for ServerInfo.mapConfigs whose get casts its receiver to ServerInfo, so
 * any other receiver throws ClassCastException; one instance is shared statically.
 */
package talnolor

import de.talnolor.model.ServerInfo
import kotlin.jvm.internal.PropertyReference1Impl

class MapConfigsProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        return (receiver as ServerInfo).mapConfigs
    }

    companion object {
        @JvmField
        val mapConfigsProperty = MapConfigsProperty(
            ServerInfo::class.java, "mapConfigs",
            "getMapConfigs()Lde/talnolor/model/MapConfigs;", 0
        )
    }
}
