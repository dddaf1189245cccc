/*
 * Draws the ticket screen's top area in one of three ways and gives the content a modifier that
 * consumes the top insets already covered. With a top bar config, a primary-colored app bar shows
 * the title and icon actions above the content. Without one, a primary-colored strip can fill the
 * status bar. Otherwise the content gets a plain Modifier. Each action icon reports its item
 * through the ticketAction callback.
 */
package talnolor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun TicketActionBar(
    topBar: TopBarConfig?,
    ticketAction: (TicketAction) -> Unit,
    showStatusBarBackground: Boolean,
    content: @Composable (Modifier) -> Unit
) {
    // topBar takes precedence; showStatusBarBackground is only read when topBar is null.
    if (topBar != null) {
        Column {
            TopAppBar(
                title = { Text(text = topBar.title) },
                actions = { TicketItemList(topBar.actions, ticketAction) },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    scrolledContainerColor = Color.Transparent,
                    navigationIconContentColor = Color.Transparent,
                    titleContentColor = MaterialTheme.colorScheme.onPrimary,
                    actionIconContentColor = MaterialTheme.colorScheme.onPrimary
                )
            )
            // The app bar already covers the top system bar inset, so the content consumes it here
            // to avoid padding for it a second time.
            content(Modifier.consumeWindowInsets(WindowInsets.systemBars.only(WindowInsetsSides.Top)))
        }
    } else if (showStatusBarBackground) {
        Column {
            // Paints the status bar area in the primary color
            Spacer(
                Modifier.fillMaxWidth()
                    .windowInsetsTopHeight(WindowInsets.statusBars)
                    .background(MaterialTheme.colorScheme.primary)
            )
            // The spacer above already fills the status bar height, so the content consumes that
            // inset to avoid double padding.
            content(Modifier.consumeWindowInsets(WindowInsets.statusBars.only(WindowInsetsSides.Top)))
        }
    } else {
        // No inset is consumed here, so the content must handle the status bar itself if it needs
        // to.
        content(Modifier)
    }
}

@Composable
fun TicketItemList(actions: ItemList<TicketAction>, ticketAction: (TicketAction) -> Unit) {
    for (item in actions) {
        // Each button captures its own item, so a click reports exactly that action.
        IconButton(onClick = { ticketAction(item) }) {
            // The icon and the accessibility description both come from resource ids carried by
            // the item.
            Icon(painter = painterResource(item.iconRes), contentDescription = stringResource(item.labelRes))
        }
    }
}
