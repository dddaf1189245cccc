/*
 * Property reference to ServerInfo.mapMarkerStyles, where get casts the receiver to ServerInfo and
 * reads that property, so a receiver of any other type throws ClassCastException.
 */
package talnolor

import de.talnolor.model.ServerInfo
import kotlin.jvm.internal.PropertyReference1Impl

internal object MapMarkerStylesProperty : PropertyReference1Impl(
    ServerInfo::class.java,
    "mapMarkerStyles",
    "getMapMarkerStyles()Lde/talnolor/model/MapMarkerStyles;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ServerInfo).mapMarkerStyles
    }
}
