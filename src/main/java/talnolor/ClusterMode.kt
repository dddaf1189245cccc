package talnolor

import kotlinx.serialization.Serializable

/**
 * Whether map markers of one style are merged into clusters; OFF shows each marker.
 */
@Serializable
enum class ClusterMode {
    OFF,
}
