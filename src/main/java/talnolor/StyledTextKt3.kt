/*
 * Composable that draws a Button. The four content and interaction colors the caller leaves
 * Unspecified are filled from the theme, and the other arguments are passed through.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun StyledText(
    modifier: Modifier = Modifier,
    size: SectionSize? = SectionSize.MEDIUM,
    style: SectionState? = SectionState.DEFAULT,
    icon: IconPainter? = null,
    title: String? = null,
    subtitle: String? = null,
    description: String? = null,
    weight: Float? = null,
    buttonColors: ButtonColorSet = ButtonColorSet(),
    onClick: NoArgFunction<Unit>,
) {
    // The cast throws ClassCastException if the typography is not a TextStyleHolder.
    val strong = (Theme.getTypography() as TextStyleHolder).buttonText.strong.color
    // Size and style are forwarded unchanged, nulls included.
    val mediumSmall = size
    val mediumSmall2 = style
    val contentState = Theme.getSemanticColors().button.colors.contentState
    val interactiveState = Theme.getSemanticColors().button.colors.interactiveState
    val weak = Theme.getSemanticColors().button.colors.weak
    // colors equal to this value are not set and fall back to the theme
    val inverse = Color3.Unspecified
    // Fallbacks: content takes the button text's strong color, contentState takes contentState,
    // interactive takes interactiveState, and interactiveState takes weak. An unset frame stays
    // Unspecified.
    Button(
        backgroundColors = ButtonColorSet(
            content = buttonColors.content.takeIf { !Color3.areEqual(it, inverse) } ?: strong,
            contentState = buttonColors.contentState.takeIf { !Color3.areEqual(it, inverse) } ?: contentState,
            interactive = buttonColors.interactive.takeIf { !Color3.areEqual(it, inverse) } ?: interactiveState,
            interactiveState = buttonColors.interactiveState.takeIf { !Color3.areEqual(it, inverse) } ?: weak,
            frame = buttonColors.frame.takeIf { !Color3.areEqual(it, inverse) } ?: inverse
        ),
        shape = Theme.getShapes().component.button.shape,
        size = mediumSmall,
        style = mediumSmall2,
        leadingIcon = icon,
        title = title,
        subtitle = subtitle,
        description = description,
        weight = weight,
        modifier = modifier,
        onClick = onClick
    )
}
