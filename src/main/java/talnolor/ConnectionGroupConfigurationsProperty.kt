/*
 * Unbound reflective handle for ServerInfo.connectionGroupConfigurations; this one shared object
 * serves every receiver.
 */
package talnolor

import de.talnolor.model.ServerInfo
import kotlin.jvm.internal.PropertyReference1Impl

// Reference object: ServerInfo.connectionGroupConfigurations
object ConnectionGroupConfigurationsProperty : PropertyReference1Impl(
    ServerInfo::class.java,
    "connectionGroupConfigurations",
    "getConnectionGroupConfigurations()Lde/talnolor/model/ConnectionGroupConfigurations;",
    0
) {
    /**
     * The receiver must be a ServerInfo, otherwise the cast throws ClassCastException.
     */
    override fun get(receiver: Any?): Any? = (receiver as ServerInfo).connectionGroupConfigurations
}
