/*
 * Realtime data source model serialized under the serial name shown. Every field is optional, and
 * type defaults to DEFAULT.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIRealtimeDataSource")
class RealtimeDataSource(
    private var freeTextIdCount: Int? = null,
    private var heartbeatTS: String? = null,
    private var name: String? = null,
    private var type: RealtimeDataSourceType = RealtimeDataSourceType.DEFAULT,
)
