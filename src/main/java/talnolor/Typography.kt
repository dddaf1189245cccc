package talnolor

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Holds all typography definitions (a [TextStyle] per type role)
 *
 * The default styles are:
 * * [h1] Light 96sp
 * * [h2] Light 60sp
 * * [h3] Regular 48sp
 * * [h4] Regular 34sp
 * * [h5] Regular 24sp
 * * [h6] Medium 20sp
 * * [subtitle1] Regular 16sp
 * * [subtitle2] Medium 14sp
 * * [body1] Regular 16sp
 * * [body2] Regular 14sp
 * * [button] Medium 14sp
 * * [caption] Regular 12sp
 * * [overline] Regular 10sp
 *
 * @param h1 The [TextStyle] definition for [h1]
 * @param h2 The [TextStyle] definition for [h2]
 * @param h3 The [TextStyle] definition for [h3]
 * @param h4 The [TextStyle] definition for [h4]
 * @param h5 The [TextStyle] definition for [h5]
 * @param h6 The [TextStyle] definition for [h6]
 * @param subtitle1 The [TextStyle] definition for [subtitle1]
 * @param subtitle2 The [TextStyle] definition for [subtitle2]
 * @param body1 The [TextStyle] definition for [body1]
 * @param body2 The [TextStyle] definition for [body2]
 * @param button The [TextStyle] definition for [button]
 * @param caption The [TextStyle] definition for [caption]
 * @param overline The [TextStyle] definition for [overline]
 */
@Immutable
data class Typography(
    val h1: TextStyle,
    val h2: TextStyle,
    val h3: TextStyle,
    val h4: TextStyle,
    val h5: TextStyle,
    val h6: TextStyle,
    val subtitle1: TextStyle,
    val subtitle2: TextStyle,
    val body1: TextStyle,
    val body2: TextStyle,
    val button: TextStyle,
    val caption: TextStyle,
    val overline: TextStyle
) {
    /**
     * Creates the default styles with the given [fontFamily].
     */
    constructor(
        fontFamily: FontFamily = FontFamily.Default,
    ) : this(
        h1 = DefaultStyles.defaultStyle.copy(
            fontSize = 96.sp,
            fontWeight = FontWeight.Light,
            letterSpacing = (-1.5).sp,
            lineHeight = 112.sp
        ).withDefaultFontFamily(fontFamily),
        h2 = DefaultStyles.defaultStyle.copy(
            fontSize = 60.sp,
            fontWeight = FontWeight.Light,
            letterSpacing = (-0.5).sp,
            lineHeight = 72.sp
        ).withDefaultFontFamily(fontFamily),
        h3 = DefaultStyles.defaultStyle.copy(
            fontSize = 48.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.sp,
            lineHeight = 56.sp
        ).withDefaultFontFamily(fontFamily),
        h4 = DefaultStyles.defaultStyle.copy(
            fontSize = 34.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = (0.25).sp,
            lineHeight = 36.sp
        ).withDefaultFontFamily(fontFamily),
        h5 = DefaultStyles.defaultStyle.copy(
            fontSize = 24.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.sp,
            lineHeight = 24.sp
        ).withDefaultFontFamily(fontFamily),
        h6 = DefaultStyles.defaultStyle.copy(
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = (0.15).sp,
            lineHeight = 24.sp
        ).withDefaultFontFamily(fontFamily),
        subtitle1 = DefaultStyles.defaultStyle.copy(
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = (0.15).sp,
            lineHeight = 24.sp
        ).withDefaultFontFamily(fontFamily),
        subtitle2 = DefaultStyles.defaultStyle.copy(
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = (0.1).sp,
            lineHeight = 24.sp
        ).withDefaultFontFamily(fontFamily),
        body1 = DefaultStyles.defaultStyle.copy(
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = (0.5).sp,
            lineHeight = 24.sp
        ).withDefaultFontFamily(fontFamily),
        body2 = DefaultStyles.defaultStyle.copy(
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = (0.25).sp,
            lineHeight = 20.sp
        ).withDefaultFontFamily(fontFamily),
        button = DefaultStyles.defaultStyle.copy(
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = (1.25).sp,
            lineHeight = 16.sp
        ).withDefaultFontFamily(fontFamily),
        caption = DefaultStyles.defaultStyle.copy(
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = (0.4).sp,
            lineHeight = 16.sp
        ).withDefaultFontFamily(fontFamily),
        overline = DefaultStyles.defaultStyle.copy(
            fontSize = 10.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = (1.5).sp,
            lineHeight = 16.sp
        ).withDefaultFontFamily(fontFamily),
    )
}
