/*
 * Draws a screen's top bar entirely from one SearchBarConfig. The column's row places the leading
 * icon, then either an editable field (SEARCH) or a title (DEFAULT and BOTTOM_SHEET alike), then
 * the action and trailing icons. The expanded content sits under the row. BarIcon decides for each
 * slot whether it shows a button, a plain icon or nothing. The field shows config.text and only
 * reports edits through onTextChange, so the caller must pass the new text back in a new config,
 * or the field keeps its old text.
 */
package talnolor

import kotlin.Unit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

/**
 * The bar at the top of a screen as [config] describes it: its icons as buttons, between them the
 * title, or for [SearchVariant.SEARCH] a text field that hands each change of its text to
 * [SearchBarConfig.onTextChange]; the expanded content below it.
 */
@Composable
fun SearchBarWithConfig(config: SearchBarConfig) {
    // With showBackground false, whatever lies behind the bar shows through.
    val background = if (config.showBackground) AppTheme.colors.surface.base else Color.Transparent
    Column(config.modifier.fillMaxWidth().background(background)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            BarIcon(config.leadingIcon, config.leadingIconDescription, config.onLeadingIconClick)
            if (config.variant == SearchVariant.SEARCH) {
                // Without a requester this is the empty Modifier, so chaining it with then changes
                // nothing.
                val focus = config.focusRequester?.let { Modifier.focusRequester(it) } ?: Modifier
                // onSearchAction runs only on the keyboard's Search action, which the default
                // options request.
                TextField(
                    value = config.text.orEmpty(),
                    onValueChange = { config.onTextChange?.invoke(it) },
                    modifier = Modifier.weight(1f).then(focus),
                    singleLine = true,
                    keyboardOptions = config.fieldOptions ?: KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(onSearch = { config.onSearchAction?.invoke() }),
                )
            } else {
                // weight(1f) gives the title all the width left over, which pushes the action and
                // trailing icons to the row's end.
                Text(
                    text = config.text.orEmpty(),
                    modifier = Modifier.weight(1f).padding(horizontal = 16.dp),
                    style = AppTheme.typography.title,
                    color = AppTheme.colors.content.primary,
                )
            }
            BarIcon(config.actionIcon, config.actionIconDescription, config.onActionIconClick)
            BarIcon(config.trailingIcon, config.trailingIconDescription, config.onTrailingIconClick)
        }
        // Both conditions are needed: a set isExpanded with no content shows nothing.
        if (config.isExpanded) {
            config.expandedContent?.invoke()
        }
    }
}

/** One of the bar's icons, a button when it has an action; nothing without an icon. */
@Composable
private fun BarIcon(icon: Painter?, description: String?, onClick: (() -> Unit)?) {
    // A missing painter leaves the slot empty, even when a click action is set.
    if (icon == null) return
    if (onClick != null) {
        IconButton(onClick = onClick) {
            Icon(icon, contentDescription = description, tint = AppTheme.colors.content.primary)
        }
    } else {
        // Without an action, the icon is drawn plain with its own padding, so it takes no clicks.
        Icon(icon, contentDescription = description, modifier = Modifier.padding(12.dp), tint = AppTheme.colors.content.primary)
    }
}
