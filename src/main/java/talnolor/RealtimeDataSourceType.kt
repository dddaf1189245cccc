package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Kind of a realtime data source of the server info ([RealtimeDataSource.type]); DEFAULT when the
 * server names none.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIRealtimeDataSourceType")
enum class RealtimeDataSourceType {
    DEFAULT
}
