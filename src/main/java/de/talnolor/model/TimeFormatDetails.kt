/*
 * Holds the styling for one displayed time as a serializable value: light and dark mode colours
 * for foreground, background and border, a stacking order, a display mode, an optional icon,
 * strikeout, and extra visible and accessibility text. Short serial names keep the encoded keys
 * compact, and every field has a default, so any subset may be supplied.
 */
package de.talnolor.model

import talnolor.TimeDisplayMode
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A resolvable colour defaults to null whenever its light colour is null, even if a dark mode
 * colour is given. For example, bgDM alone leaves backgroundRC null, while bg without bgDM gives
 * ResolvableColor(bg, null). Because these defaults read earlier parameters, the colour fields
 * must stay declared before the resolvable ones.
 */
@Serializable
data class TimeFormatDetails(
    @SerialName("fg") val foregroundColor: Color? = null,
    @SerialName("fgDM") val foregroundDMColor: Color? = null,
    @SerialName("bg") val backgroundColor: Color? = null,
    @SerialName("bgDM") val backgroundDMColor: Color? = null,
    @SerialName("brd") val borderColor: Color? = null,
    @SerialName("brdDM") val borderDMColor: Color? = null,
    // Unless given explicitly, each resolvable colour is built from its light and dark mode colours
    @SerialName("foregroundRC") val foregroundRC: ResolvableColor? = foregroundColor?.let { ResolvableColor(it, foregroundDMColor) },
    @SerialName("backgroundRC") val backgroundRC: ResolvableColor? = backgroundColor?.let { ResolvableColor(it, backgroundDMColor) },
    @SerialName("borderRC") val borderRC: ResolvableColor? = borderColor?.let { ResolvableColor(it, borderDMColor) },
    @SerialName("z") val zIndex: Int = 0,
    @SerialName("mode") val mode: TimeDisplayMode = TimeDisplayMode.Delta,
    @SerialName("icoX") val icon: Icon? = null,
    @SerialName("strikeout") val strikeout: Boolean = false,
    @SerialName("txt") val additionalText: String? = null,
    @SerialName("txtA") val accessibilityText: String? = null
)
