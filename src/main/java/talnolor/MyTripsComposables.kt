package talnolor

import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.unit.dp
import de.talnolor.android.R
import kotlinx.coroutines.flow.StateFlow
import kotlin.Unit

/*
 * The parts of the "my trips" tab (MyTripsFragment): the card of a saved trip and the hint that
 * notifications are not permitted.
 */

/**
 * The card of a saved trip: its route (the connection's first and last stop, or the commuter
 * trip's ends), a button that opens the trip and a button that removes it. The removal is also
 * added to [customActions], the accessibility actions of the surrounding item.
 */
@Composable
fun TripCard(
    item: TripItem,
    buttonText: String,
    removeContentDescription: String,
    customActions: ArrayList<CustomAccessibilityAction>,
    onButtonClick: () -> Unit,
    onRemoveClick: () -> Unit,
) {
    val (from, to) = when (item) {
        is IndividualTripItem ->
            item.connection.getDepartureLocation().location.name to item.connection.getArrivalLocation().location.name
        is CommuterTripItem -> item.from.name to item.to.name
    }
    if (customActions.none { it.label == removeContentDescription }) {
        customActions.add(CustomAccessibilityAction(removeContentDescription) { onRemoveClick(); true })
    }
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Row(verticalAlignment = Alignment.Top) {
            Column(modifier = Modifier.weight(1f)) {
                Text(text = from, style = AppTheme.typography.bodyLarge, color = AppTheme.colors.content.primary)
                Text(text = to, style = AppTheme.typography.bodyLarge, color = AppTheme.colors.content.primary)
            }
            IconButton(onClick = onRemoveClick) {
                Icon(
                    painter = painterResource(R.drawable.nxt_cross),
                    contentDescription = removeContentDescription,
                    tint = AppTheme.colors.content.secondary,
                )
            }
        }
        TextButton(onClick = onButtonClick) {
            Text(text = buttonText, color = AppTheme.colors.accent.content)
        }
    }
}

/**
 * Tells the user that the app may not post notifications, so that saved trips send none, with a
 * button to the app's notification settings. Shows nothing while [notificationsPermitted] is true.
 */
@Composable
fun NotificationPermissionHint(notificationsPermitted: StateFlow<Boolean>) {
    val permitted = notificationsPermitted.collectAsState()
    if (permitted.value) {
        return
    }
    val context = LocalContext.current
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(
            text = stringResource(R.string.message_title_notification_permission_missing),
            style = AppTheme.typography.bodyLarge,
            color = AppTheme.colors.content.primary,
        )
        TextButton(
            onClick = {
                context.startActivity(
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            },
        ) {
            Text(text = stringResource(R.string.haf_permission_notification_settings), color = AppTheme.colors.accent.content)
        }
    }
}
