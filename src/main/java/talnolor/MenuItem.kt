/*
 * Serializable menu entry that names its target screen. The icons and the title and description
 * keys are optional and default to null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.config.more.MenuItem")
data class MenuItem(
    val feature: Screen2,
    val icon: String? = null,
    val iconInactive: String? = null,
    val titleKey: String? = null,
    val descriptionKey: String? = null
)
