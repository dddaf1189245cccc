/*
 * Serializable mobility map settings: location groups, quick-selection groups and two flags. Any
 * field missing from the input decodes to an empty list or false.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name differs from the Kotlin class name.
 */
@Serializable
@SerialName("de.talnolor.maps.pojo.MobilityMap")
data class MobilityMap(

  @SerialName("locationGroup")
  val locationGroup: List<LocationGroup> = emptyList(),

  @SerialName("quickSelectionGroup")
  val quickSelectionGroup: List<QuickSelectionGroup> = emptyList(),

  @SerialName("enabled")
  val enabled: Boolean = false,

  @SerialName("hideFlyoutStationtable")
  val hideFlyoutStationtable: Boolean = false,
)
