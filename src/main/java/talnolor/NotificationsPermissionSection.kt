/*
 * Returns a composable lambda over SectionLvl3Scope instead of drawing directly. The lambda lays
 * out a full-width column with a single warning message box that shows an info icon and a trailing
 * chevron. Tapping the box calls the handler's openSettings.
 */
package talnolor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import de.talnolor.android.R

// Content of the SectionLvl3 that asks the user to allow notifications.
fun NotificationsPermissionSection(handler: NotificationsPermissionHandler): @Composable SectionLvl3Scope.() -> Unit = {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The click lambda is remembered with handler as its key, so one instance is reused across
        // recompositions until the handler changes.
        MessageBox(
            message = stringResource(R.string.nxt_my_trips_flyout_text_notifications_must_be_allowed),
            variant = MessageBoxVariant.WARNING,
            icon = painterResource(R.drawable.nxt_info),
            endIcon = painterResource(R.drawable.nxt_chevron_right),
            onClick = remember(handler) { { handler.openSettings() } }
        )
    }
}
