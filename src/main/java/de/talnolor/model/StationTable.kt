package de.talnolor.model

import talnolor.ConnectionListProvider
import talnolor.ItemProvider
import talnolor.JourneyRequestConfig
import de.talnolor.utils.StationTableRequestParamsAsStringSerializer
import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/**
 * The model for a station table
 *
 * @property requestParams the [JourneyRequestConfig] used to fetch this [StationTable]
 * @property isDepartureTable `true` if this [StationTable] is a departure table or `false` if it's
 *   an arrival table
 * @property entries the station table entries
 * @property isOffline `true` if this [StationTable] is offline data
 * @property messages a list of [Message] for this [StationTable]
 * @property calculationTime the [Instant] for this [StationTable]
 * @property entryCount the number of entries
 * @property items this [StationTable]'s entries
 */
@Serializable
data class StationTable(
    @Serializable(with = StationTableRequestParamsAsStringSerializer::class)
    val requestParams: JourneyRequestConfig? = null,
    val isDepartureTable: Boolean = requestParams?.departure == true,
    val entries: List<StationTableEntry> = emptyList(),
    val isOffline: Boolean = false,
    val messages: List<Message> = emptyList(),
    val calculationTime: Instant? = null
) : ItemProvider {

  /**
   * Computed from entries on every read, so it always equals entries.size. It has no backing
   * field, so it is not part of the serialized form.
   */
  val entryCount: Int
    get() = entries.size

  /**
   * Returns the entries list itself, not a copy. This compiles only because List is covariant and
   * StationTableEntry is a ConnectionListProvider.
   */
  override fun getItems(): List<ConnectionListProvider> = entries

  override fun getConnections(): List<Message> = messages

}
