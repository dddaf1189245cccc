package talnolor

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.painter.Painter
import kotlin.Unit

/**
 * What the search bar at the top of a screen shows ([SearchBarWithConfig]): its [variant], the
 * title or query [text], up to three icons (leading, action, trailing) with their descriptions and
 * click actions, and, for the search variant, the field's options and callbacks. A null icon or
 * action is left out of the bar.
 */
data class SearchBarConfig(
    val variant: SearchVariant = SearchVariant.DEFAULT,
    val modifier: Modifier = Modifier,
    val text: String? = null,
    val leadingIcon: Painter? = null,
    val actionIcon: Painter? = null,
    val trailingIcon: Painter? = null,
    val leadingIconDescription: String? = null,
    val actionIconDescription: String? = null,
    val trailingIconDescription: String? = null,
    val onLeadingIconClick: (() -> Unit)? = null,
    val onActionIconClick: (() -> Unit)? = null,
    val onTrailingIconClick: (() -> Unit)? = null,
    val showBackground: Boolean = true,
    val expandedContent: (@Composable () -> Unit)? = null,
    val isExpanded: Boolean = false,
    val fieldOptions: KeyboardOptions? = null,
    val focusRequester: FocusRequester? = null,
    val onTextChange: ((String) -> Unit)? = null,
    val onSearchAction: (() -> Unit)? = null,
)
