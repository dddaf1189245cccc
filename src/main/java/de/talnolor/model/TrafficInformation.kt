package de.talnolor.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * This model represents traffic information.
 * @property polylines A list of [RoutePath]s
 * @property marker A list of [Location]s
 */
@Serializable
data class TrafficInformation(
        @JsonNames("segments") val polylines: List<RoutePath> = emptyList(),
        val marker: List<@Contextual Location> = emptyList()
) {

  /** Builds the TrafficInformation data model.*/
  @Suppress("CanBePrimaryConstructorProperty")
  class TrafficInformationBuilder(
) {
    @JvmField
    var polylines: List<RoutePath> = emptyList<RoutePath>()
    /**
     * The reference is fixed, so callers add to this list rather than replace it.
     */
    @JvmField
    val marker: ArrayList<Location> = ArrayList()

  }
}
