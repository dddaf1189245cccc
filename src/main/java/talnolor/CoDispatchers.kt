package talnolor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlin.Unit

/** The coroutine dispatchers the repositories run on: Main for UI work, IO for disk and network. */
class CoDispatchers {

    fun mainDispatcher(): MainCoroutineDispatcher = Dispatchers.Main

    fun ioDispatcher(): CoroutineDispatcher = Dispatchers.IO

    fun defaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    companion object {
        /**
         * A dialog showing content above a Cancel and an OK button; dismissing the dialog counts as
         * cancel.
         */
        @JvmStatic
        @Composable
        fun confirmDialog(
            onCancel: () -> Unit,
            onConfirm: () -> Unit,
            modifier: Modifier = Modifier,
            content: @Composable () -> Unit
        ) {
            Dialog(onDismissRequest = onCancel, properties = DialogProperties()) {
                Column(modifier) {
                    content()
                    Row {
                        TextButton(onClick = onCancel) { Text(stringResource(android.R.string.cancel)) }
                        TextButton(onClick = onConfirm) { Text(stringResource(android.R.string.ok)) }
                    }
                }
            }
        }
    }
}
