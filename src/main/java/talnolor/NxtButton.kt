/*
 * Builds the app's Material 3 buttons. NxtButton and DestructiveButton both wrap a Button, take
 * their padding from buttonPadding according to size, and fill it through ButtonContent.
 * ButtonContent shows one leading element, a determinate ring, a running ring or an icon, followed
 * by the text. NxtButton falls back to Material's default for each unspecified colour in
 * NxtButtonColors, while DestructiveButton always uses the scheme's error colours.
 */
package talnolor

import kotlin.Unit
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/** The colours of an [NxtButton]; an unspecified one keeps the theme's. */
class NxtButtonColors(
    val backgroundColor: Color = Color.Unspecified,
    val textColor: Color = Color.Unspecified,
    val iconColor: Color = Color.Unspecified,
)

/**
 * The app's button: its [text] with an optional [icon] before it. While [progress] is set the
 * button shows that progress (0..1) instead of the icon and takes no clicks; so does it in
 * [ButtonState.LOADING] (a running progress), and in [ButtonState.DISABLED] it takes none either.
 */
@Composable
fun NxtButton(
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.LARGE,
    text: String? = null,
    icon: Painter? = null,
    iconContentDescription: String? = null,
    progress: Float? = null,
    buttonState: ButtonState = ButtonState.DEFAULT,
    colors: NxtButtonColors = NxtButtonColors(),
    onClick: () -> Unit,
) {
    /**
     * takeOrElse swaps Color.Unspecified for these defaults. For example, NxtButtonColors() with
     * every colour unspecified gives exactly the default container and content colours.
     */
    val defaults = ButtonDefaults.buttonColors()
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = progress == null && buttonState == ButtonState.DEFAULT,
        contentPadding = buttonPadding(size),
        colors = ButtonDefaults.buttonColors(
            containerColor = colors.backgroundColor.takeOrElse { defaults.containerColor },
            contentColor = colors.textColor.takeOrElse { defaults.contentColor },
        ),
    ) {
        // Loading is true only for LOADING. A DISABLED button therefore still shows its icon, just
        // without accepting clicks.
        ButtonContent(size, text, icon, iconContentDescription, progress, buttonState == ButtonState.LOADING, colors.iconColor)
    }
}

/** [NxtButton] in the error colours, for an action that deletes or cannot be undone. */
@Composable
fun DestructiveButton(
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.LARGE,
    text: String?,
    icon: Painter? = null,
    iconContentDescription: String? = null,
    progress: Float? = null,
    onClick: () -> Unit,
) {
    // There is no state parameter here, so the button is clickable whenever progress is null.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = progress == null,
        contentPadding = buttonPadding(size),
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.error,
            contentColor = MaterialTheme.colorScheme.onError,
        ),
    ) {
        // Loading is never passed, and the icon tint is unspecified, so the icon takes the onError
        // content colour from LocalContentColor.
        ButtonContent(size, text, icon, iconContentDescription, progress, false, Color.Unspecified)
    }
}

/**
 * The when has no else branch, so adding a ButtonSize value requires a branch here.
 */
private fun buttonPadding(size: ButtonSize): PaddingValues = when (size) {
    ButtonSize.SMALL -> PaddingValues(horizontal = 12.dp, vertical = 4.dp)
    ButtonSize.LARGE -> ButtonDefaults.ContentPadding
}

/**
 * The RowScope receiver lets this be called inside Button's content lambda; the function then lays
 * out its own Row within it.
 */
@Composable
private fun RowScope.ButtonContent(
    size: ButtonSize,
    text: String?,
    icon: Painter?,
    iconContentDescription: String?,
    progress: Float?,
    loading: Boolean,
    iconColor: Color,
) {
    // The progress rings and the icon share this size, so switching between them doesn't shift the
    // text.
    val iconSize = if (size == ButtonSize.SMALL) 16.dp else 20.dp
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
        // Progress takes priority over loading, and loading over the icon. For example, progress
        // 0.4f in LOADING shows a ring 40% full, not a running one.
        if (progress != null) {
            CircularProgressIndicator(progress = { progress }, modifier = Modifier.size(iconSize))
        } else if (loading) {
            CircularProgressIndicator(modifier = Modifier.size(iconSize))
        } else if (icon != null) {
            // An unspecified iconColor makes the icon follow the current content colour, which is
            // the button's text colour.
            Icon(painter = icon, contentDescription = iconContentDescription, modifier = Modifier.size(iconSize), tint = iconColor.takeOrElse { LocalContentColor.current })
        }
        // Without text only the leading element is shown; with no text, icon or progress the row
        // stays empty.
        if (text != null) {
            Text(text = text)
        }
    }
}
