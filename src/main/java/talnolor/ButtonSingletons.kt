/*
 * Holds one shared composable content lambda that shows the localized dismiss label as transformed
 * text, styled with the current theme's label typography and primary text color.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.siemens.live.navigation.ui.nxt.R

object ButtonSingletons {

    val dismissButtonLambda: @Composable ComposeModifierSource.() -> Unit = {
        TextComposables.TransformedText(
            text = stringResource(R.string.action_dismiss),
            style = LocalTheme.current.typography.type.label.style,
            color = LocalTheme.current.colors.text.primary,
        )
    }
}
