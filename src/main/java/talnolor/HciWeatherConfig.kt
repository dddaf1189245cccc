/*
 * Serializable weather settings in which every field is optional. When absent, enabled decodes as
 * false and the zoom and refresh values decode as null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIWeatherConfig")
public class HciWeatherConfig(
    public val enabled: Boolean = false,

    public val minZoom: Int? = null,

    public val refreshAfterDistance: Int? = null,

    public val refreshAfterElapsed: Int? = null
)
