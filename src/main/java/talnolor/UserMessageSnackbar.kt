/*
 * Shows a user message as a dialog with an action button that hands the message back and a cancel
 * button that dismisses it.
 */
package talnolor

import kotlin.Unit
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties

@Composable
internal fun UserMessageSnackbar(
  modifier: Modifier = Modifier,
  userMessage: UserMessage,
  onDismissClick: () -> Unit,
  onActionClick: (UserMessage) -> Unit
) {
  // A tap outside or back calls the same onDismissClick as cancel. Platform default width is off,
  // so the dialog is sized by its modifier and content.
  AlertDialog(
    onDismissRequest = onDismissClick,
    confirmButton = {
      TextButton(onClick = { onActionClick(userMessage) }) {
        // A null label, title or message shows as empty text; the slot stays in place.
        Text(text = userMessage.actionLabel.orEmpty())
      }
    },
    modifier = modifier,
    dismissButton = {
      TextButton(onClick = onDismissClick) {
        Text(text = stringResource(android.R.string.cancel))
      }
    },
    title = { Text(text = userMessage.title.orEmpty()) },
    text = { Text(text = userMessage.message.orEmpty()) },
    containerColor = LocalTheme.current.color.neutral.background,
    properties = DialogProperties(usePlatformDefaultWidth = false)
  )
}
