/*
 * A stateless callable that shows a MessageDialog for the given model; the companion keeps one
 * shared instance.
 */
package talnolor

import androidx.compose.runtime.Composable

class ComposableCacheContent {

    @Composable
    operator fun invoke(model: MessageDialogModel) {
        MessageDialog(
            model = model
        )
    }

    companion object {
        val instance = ComposableCacheContent()
    }
}
