/*
 * Header settings for a fare card: a required headline and icon variant, optional texts and icons,
 * and an optional destructive-button handler, constructible only inside this module.
 */
package talnolor

import androidx.compose.ui.graphics.painter.Painter

data class FareCardHeaderConfig internal constructor(
    val headline: String,
    val description: String?,
    val messageIcon: Painter?,
    val messageIconVariant: MessageIconVariant,
    val iconEnd: Painter?,
    val iconDescription: String?,
    val startText: String?,
    val destinationText: String?,
    val viaText: String?,
    val appendix: String?,
    val onClickDestructiveButton: (() -> Unit)?
)
