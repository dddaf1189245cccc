/*
 * Property reference to ServerInfo.networkMapGroups; get casts its receiver to ServerInfo, so any
 * other receiver throws ClassCastException.
 */
package talnolor

import de.talnolor.model.ServerInfo
import kotlin.jvm.internal.PropertyReference1Impl

object NetworkMapGroupsReference : PropertyReference1Impl(ServerInfo::class.java, "networkMapGroups", "getNetworkMapGroups()Ljava/util/List;", 0, ) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ServerInfo).networkMapGroups
    }
}
