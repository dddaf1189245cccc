/*
 * Immutable, serializable arguments for a settings screen: live map and walk-circle flags, train
 * position modes, zoom, traffic and product choices.
 */
package talnolor

import kotlinx.serialization.SerialName

/**
 * No property has a default, so decoded input needs every key by default, nullable ones included.
 */
@kotlinx.serialization.Serializable
@SerialName("de.talnolor.maps.screen.SettingsScreenArgs")
data class SettingsScreenArgs(
    val livemapEnabled: Boolean,
    val trainPositionMode: TrainPositionMode?,
    val availableTrainPositionModes: List<TrainPositionMode>,
    val currentZoomLevel: Float?,
    val trafficValue: Int?,
    val liveMapProducts: List<LiveMapProduct>?,
    val quickSelectionGroups: List<QuickSelectionGroup>?,
    val walkCirclesEnabled: Boolean?,
)
