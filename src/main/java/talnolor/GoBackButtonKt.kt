/*
 * Supplies the go-back label as composable content: the action_go_back string, drawn in the
 * theme's medium label style and primary brand color.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.siemens.live.navigation.ui.nxt.R

public val goBackContent: @Composable ComposeModifierSource.() -> Unit =
    {
        StyledText(
            text = stringResource(R.string.action_go_back),
            style = LocalNavigationTheme.current.typography.label.medium.style,
            color = LocalNavigationTheme.current.colors.brand.primary,
        )
    }
