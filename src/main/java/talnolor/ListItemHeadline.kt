/*
 * Composable that stacks the headline text, a theme-defined vertical gap and the item's
 * interaction row inside one Column that takes the caller's modifier.
 */
package talnolor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
public fun ListItemHeadline(
    modifier: Modifier = Modifier,
    headline: String,
    listItemInteractConfig: ListItemInteractConfig,
    avatarConfig: AvatarConfig? = null
) {
    Column(modifier = modifier) {
        weightedText(
            text = headline,
            avatarConfig = avatarConfig,
        )
        // The gap is read from LocalAppTheme, so it follows whichever theme the composition
        // provides.
        Spacer(Modifier.height(LocalAppTheme.current.dimensions.listItem.headlineSpacing))
        ListItemInteraction(listItemInteractConfig, null)
    }
}
