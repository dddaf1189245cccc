/*
 * Asks a yes/no question in an alert dialog and sends the answer into a Boolean producer. invoke
 * builds and shows the dialog on the main dispatcher through ConfirmDialogBuilder. It then
 * suspends until the producer is closed. The button handlers only call trySend, so closing the
 * channel is left to whoever consumes it.
 */
package talnolor

import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.withContext

class IsConfirmedSuspend(
    private val controller: FavoriteLocationActions,
    private val title: String,
    private val messageRes: Int,
    private val positiveRes: Int
) : suspend (ProducerScope<Boolean>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<Boolean>) {
        // Show the dialog on the main thread, then keep the producer open until it is closed
        withContext(Dispatchers.Main, ConfirmDialogBuilder(controller, title, messageRes, positiveRes, scope))
        // Without awaitClose the producer block would return and the channel would close before
        // either button is pressed.
        scope.awaitClose { }
    }

    class ConfirmDialogBuilder(
        private val controller: FavoriteLocationActions,
        private val title: String,
        private val messageRes: Int,
        private val positiveRes: Int,
        private val collector: ProducerScope<Boolean>
    ) : suspend (CoroutineScope) -> AlertDialog {

        /**
         * Runs on Dispatchers.Main because the dialog must be created and shown on the UI thread;
         * title becomes the message text.
         */
        override suspend fun invoke(scope: CoroutineScope): AlertDialog {
            val unsafeBuilder = AlertDialog.Builder(controller.context)
            unsafeBuilder.setMessage(title)

            // Positive button
            unsafeBuilder.setPositiveButton(messageRes) { _, _ -> collector.trySend(true) }

            // Negative button
            unsafeBuilder.setNegativeButton(positiveRes) { _, _ -> collector.trySend(false) }

            return unsafeBuilder.show()
        }
    }
}
