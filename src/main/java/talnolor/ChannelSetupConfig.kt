/*
 * Serializable description of a push channel to set up: its platform, address, active flag and
 * optional customer type and language.
 */
package talnolor

import kotlinx.serialization.Serializable

@Serializable
data class ChannelSetupConfig(
    val channelType: PlatformType,
    val address: String,
    val active: Boolean = false,
    val customerType: String? = null,
    val language: String? = null,
) {
    /** The push platform of a channel. */
    @Serializable
    enum class PlatformType {
        ANDROID,
    }
}
