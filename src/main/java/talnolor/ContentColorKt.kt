package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Static local, so changing the provided colors recomposes the whole subtree rather than only the
 * readers. These defaults apply where no provider is set.
 */
val defaultColorsProvider = staticCompositionLocalOf {
    ThemeColors(
        primary = Color(0xFF6200EE),
        primaryVariant = Color(0xFF3700B3),
        secondary = Color(0xFF03DAC6),
        secondaryVariant = Color(0xFF018786),
        background = Color.White,
        surface = Color.White,
        error = Color(0xFFB00020),
        onPrimary = Color.White,
        onSecondary = Color.Black,
        onBackground = Color.Black,
        onSurface = Color.Black,
        onError = Color.White,
        isLight = true
    )
}

/**
 * Resolve the correct color to be used for content that should be rendered
 * on top of given [background] color. Such content includes text labels, icons and other stuff.
 * Returns [Color.Unspecified] if [background] is none of the theme colors.
 * 在给定的 [background] 颜色之上解析出用于呈现内容的正确颜色。这种内容包括文本标签，图标和其他东西。
 */
fun resolveContentColor(colors: ThemeColors, background: Color) = when (background) {
    // Order matters when two theme colors are equal: the first matching branch wins. With a white
    // background and surface, white always resolves to onBackground.
    colors.primary -> colors.onPrimary
    colors.primaryVariant -> colors.onPrimary
    colors.secondary -> colors.onSecondary
    colors.secondaryVariant -> colors.onSecondary
    colors.background -> colors.onBackground
    colors.surface -> colors.onSurface
    // Matching is by exact color value, so a tinted or alpha-adjusted theme color falls through to
    // Unspecified.
    colors.error -> colors.onError
    else -> Color.Unspecified
}

/**
 * Calculate the most suitable color for content that should be rendered on [this] color, depending
 * on the current theme/colors set.
 * 根据当前主题/颜色选择集，计算应在[此] 颜色上呈现的内容的最合适颜色。
 */
@Composable
fun Color.contentColor() = resolveContentColor(
    colors = defaultColorsProvider.current,
    background = this
).let {
    // Handle Color.Unspecified, i.e. no preference from the caller.
    it.takeOrElse { AmbientContentColor.current }
}
