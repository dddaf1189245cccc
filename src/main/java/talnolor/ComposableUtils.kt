/*
 * Composable that resolves each button color slot against the theme and hands the result, plus the
 * link button shape, on to BaseButton.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun ConfigurableButton(
    modifier: Modifier = Modifier,
    size: LinkSize = LinkSize.MEDIUM,
    color: LinkColor = LinkColor.DEFAULT,
    icon: ButtonIcon? = null,
    label: String? = null,
    text1: String,
    text2: String? = null,
    borderWidth: Float? = null,
    buttonColors: ButtonColors = ButtonColors(),
    index: Int = 1,
    onClick: () -> Unit
) {
    val defaultColors = AppTheme.colors.button.standard
    val unspecified = Color.Unspecified
    // Each of the first four slots keeps the caller's color unless it is Color.Unspecified, in
    // which case it takes the theme's standard button color. Focus has no theme fallback and stays
    // Unspecified. For example, ButtonColors(containerColor = Red) keeps red and takes content,
    // border and icon from the theme.
    val colors = ButtonColors(
        if (buttonColors.containerColor != unspecified) buttonColors.containerColor else defaultColors.container,
        if (buttonColors.contentColor != unspecified) buttonColors.contentColor else defaultColors.content,
        if (buttonColors.borderColor != unspecified) buttonColors.borderColor else defaultColors.border,
        if (buttonColors.iconColor != unspecified) buttonColors.iconColor else defaultColors.icon,
        if (buttonColors.focusColor != unspecified) buttonColors.focusColor else unspecified
    )
    BaseButton(
        modifier,
        colors,
        AppTheme.styles.button.link.shape,
        size,
        color,
        icon,
        label,
        text1,
        text2,
        borderWidth,
        index,
        onClick
    )
}
