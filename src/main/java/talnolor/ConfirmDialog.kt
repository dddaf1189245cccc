/*
 * Shows a confirmation alert dialog with title and body text, a primary confirm button and a
 * secondary dismiss button. The container color comes from the theme's neutral contextual color.
 */
package talnolor

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ConfirmDialog(
    modifier: Modifier = Modifier,
    title: String,
    text: String,
    confirmButtonText: String,
    dismissButtonText: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // The dismiss button and an outside dismiss request both call onDismiss, so the caller handles
    // a single cancel path.
    HaciAlertDialog(modifier = modifier,
        title = { Text(text = title) },
        text = { Text(text = text) },
        confirmButton = {
            HaciPrimaryButton(text = confirmButtonText, onClick = onConfirm )
        },
        dismissButton = {
            HaciSecondaryButton(text = dismissButtonText, onClick = onDismiss )
        },
        onDismissRequest = onDismiss,
        containerColor = LocalTheme.colorsLocal.current.colorsContextual.neutral.color
    )

}
