/*
 * Rebuilds a connection from its id alone and shows a loading dialog while it loads.
 * reconstructAndShow runs three steps in order: it shows the dialog on the main dispatcher, loads
 * on the default dispatcher, then dismisses the dialog on the main dispatcher. The dialog and the
 * loaded connection pass between the steps through shared Ref holders, so each step must finish
 * before the next one reads them.
 */
package talnolor

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import de.talnolor.model.Connection
import de.talnolor.model.Location
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.UiUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class ReconstructConnectionJob(
    private val connectionIdString: String,
    private val activity: FragmentActivity
) {

    suspend fun reconstructAndShow() {
        val dialog = Ref.ObjectRef<AlertDialog>()
        withContext(Dispatchers.Main) {
            ReconstructLoadingDialogJob(activity, dialog).show(this)
        }

        val connection = Ref.ObjectRef<Connection>()
        // Only the id selects the connection here; both locations are empty and the time is the
        // current moment.
        val params = ConnectionRequestParams(
            depLoc = Location(""),
            destLoc = Location(""),
            time = DateTimeUtils.nowAsSystemDateTime(),
            connectionId = connectionIdString
        )

        withContext(Dispatchers.Default) {
            LoadConnectionJob(activity, params, connection).load(this)
        }

        withContext(Dispatchers.Main) {
            DismissDialogJob(dialog, connection).dismiss()
        }
    }

    /**
     * Zeigt den Ladedialog an.
     */
    class ReconstructLoadingDialogJob(
        private val activity: FragmentActivity,
        private val dialog: Ref.ObjectRef<AlertDialog>
    ) {
        fun show(scope: CoroutineScope) {
            val builder = AlertDialog.Builder(activity)
            builder.c(de.talnolor.android.R.string.haf_push_load_connection)

            val alertController = builder.a
            alertController.n = true
            alertController.o = ScopeCancelListener(scope)

            // Storing the built dialog in the shared holder lets DismissDialogJob close it later.
            dialog.element = builder.m()
        }
    }

    /**
     * Führt das Laden der Verbindung durch.
     */
    class LoadConnectionJob(
        private val activity: FragmentActivity,
        private val params: ConnectionRequestParams,
        private val connection: Ref.ObjectRef<Connection>
    ) {
        suspend fun load(scope: CoroutineScope) {
            // Checking isActive before and after the request skips both the load and any result
            // handling once the scope is cancelled, which leaves the connection holder null.
            if (!scope.isActive) return

            val reconstructResult = HciConnectionDataSource(activity).loadConnection(params)

            if (!scope.isActive) return

            // getOrThrow cannot throw here because the exception was just found to be null; on
            // failure a toast is shown and the holder stays null.
            if (reconstructResult.exceptionOrNull() == null) {
                connection.element = reconstructResult.getOrThrow()
            } else {
                UiUtils.showToast(activity, de.talnolor.android.R.string.haf_push_load_failed)
            }
        }
    }

    /**
     * Schließt den Ladedialog.
     */
    class DismissDialogJob(
        private val dialog: Ref.ObjectRef<AlertDialog>,
        private val connection: Ref.ObjectRef<Connection>
    ) {
        fun dismiss() {
            dialog.element?.dismiss()
            val conn = connection.element ?: return
        }
    }
}
