/*
 * Holds a property reference to ServerInfo.mapInstances for functional access.
 */
package talnolor

import de.talnolor.model.ServerInfo

object MapInstancesProperty {
    val instance = ServerInfo::mapInstances
}
