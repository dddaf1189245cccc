/*
 * Logs a throwable, turns it into a DialogState and then either shows an error dialog or
 * navigates. Registered error handlers are asked in order, and the first non-null result wins. If
 * no handler answers, a generic DialogError built from the throwable is used. A DialogError result
 * is shown as an ErrorDialogFragment in the child fragment manager. A Navigation result navigates
 * through the NavController from the provider. Both paths pass the request key in the arguments.
 */
package talnolor

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import kotlinx.coroutines.flow.Flow

class ErrorDialogHandler (
    private val flow: () -> Flow<OneShotEvent<Throwable>>,
    private val childFragmentManager: FragmentManager,
    private val navControllerProvider: () -> NavController,
    private val requestKey: String,
    private val onErrorHandled: (Bundle) -> Unit,
    private val handlingComponent: HandlersHolder
)
{
    companion object {
        /**
         * A fixed tag built from this class name, used both to find an earlier error dialog and to
         * show the new one.
         */
        val errorDialogTag: String = ErrorDialogHandler::class.java.name.plus(".ERROR_DIALOG")
    }

    private suspend fun handleError(throwable: Throwable) {
        Logger2.forest.setTag("ErrorFlowCollector")
        Logger2.forest.logFatal(throwable)

        var dialogState: DialogState? = null
        // Order matters: the loop stops at the first handler that returns a state, so handlers
        // later in the list are never asked.
        for (renderer in handlingComponent.errorHandlers.value) {
            val result = renderer.onFailure(throwable)
            if (result != null) {
                dialogState = result
                break
            }
        }

        if (dialogState == null) {
            // The fallback uses the throwable's toString as its message and has no title.
            dialogState = DialogState.DialogError(null, throwable.toString(), throwable, 5)
        }

        val requestKey = this.requestKey
        when (dialogState) {
            is DialogState.DialogError -> {
                val supportFragmentManager = this.childFragmentManager
                val beginTransaction = supportFragmentManager.beginTransaction()

                val it = errorDialogTag
                val fragmentById = supportFragmentManager.findFragmentByTag(it)
                // The old dialog is removed in the same transaction that shows the new one, so a
                // repeated error replaces it instead of stacking a second dialog under the same
                // tag.
                if (fragmentById != null) {
                    beginTransaction.remove(fragmentById)
                }

                val errorDialog = ErrorDialogFragment()
                val bundle = Bundle()
                bundle.putString("de.rendavia.mobility.core.ui.REQUEST_KEY", requestKey)
                // The whole dialog state goes to the fragment as a Parcelable argument next to the
                // request key.
                bundle.putParcelable(ErrorDialogFragment.HANDLE_RESULT_KEY, dialogState)
                errorDialog.arguments = bundle

                errorDialog.show(
                    beginTransaction,
                    it
                )
            }
            is DialogState.Navigation -> {
                // Only the request key is passed here; the Navigation state itself is not put into
                // the arguments.
                val args = Bundle()
                args.putString("de.rendavia.mobility.core.ui.REQUEST_KEY", requestKey)
                navControllerProvider.invoke().navigate(0, args, null)
            }
        }
    }
}
