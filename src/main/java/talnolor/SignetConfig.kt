/*
 * Holds the display data for one list item: icons, labels, direction, departure, description,
 * colours, time, disabled state and variant, with separate accessibility texts for direction and
 * description. Only the end icon is turned into a painter here.
 */
package talnolor

import androidx.compose.runtime.Composable

data class SignetConfig(
    val iconRessource: Int,
    val iconContentDescription: String?,
    val mainLabel: String? = null,
    val additionalLabels: List<String> = emptyList(),
    val direction: String? = null,
    val a11yDirection: String? = null,
    val departure: String? = null,
    val description: AnnotatedText? = null,
    val a11yDescription: String? = null,
    val endMessageIcon: (@Composable () -> Unit)? = null,
    val endIconRessource: Int = 0,
    val meansOfTransportColor: Color3?,
    val additionalColors: List<Color3> = emptyList(),
    val disabled: Boolean = false,
    val time: TimeConfig? = null,
    val variant: ListItemVariant = ListItemVariant.DEFAULT,
) {
    /**
     * Resource IDs of 0 (the default) or below mean no end icon and give null; any positive ID is
     * loaded through drawablePainter.
     */
    @Composable
    fun endIconPainter(): Painter? = if (endIconRessource > 0) drawablePainter(endIconRessource) else null
}
