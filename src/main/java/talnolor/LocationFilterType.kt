package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What an n-gram location filter matches on.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCILocationNGrammFilterType")
enum class LocationFilterType
