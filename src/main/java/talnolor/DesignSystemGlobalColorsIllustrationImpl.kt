/*
 * Groups the colors for illustrations: five single colors, plus palette and color-group objects
 * for background, foreground, grey, hair, skin and accent.
 */
package talnolor

import androidx.compose.ui.graphics.Color

/**
 * As a data class, two instances are equal only when all eleven fields are equal.
 */
public data class DesignSystemGlobalColorsIllustrationImpl(
        val white: Color,
        val whiteBlack: Color,
        val black: Color,
        val blackWhite: Color,
        val blob: Color,
        val background: GreenPalette,
        val foreground: IllustrationForegroundColors,
        val grey: GreyIllustrationColors,
        val hair: BluePalette,
        val skin: IllustrationSkinColors,
        val accent: GlobalIllustrationAccentColors,
)
