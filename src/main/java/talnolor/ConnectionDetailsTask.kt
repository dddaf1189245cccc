/*
 * Shows a non-cancelable progress dialog while a connection loads by id, then, if one is found,
 * pushes its details screen onto the activity's navigation.
 */
package talnolor

import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog

class ConnectionDetailsTask(
    private val activity: MainActivityBase,
    private val connectionId: String
) {
    suspend fun run() {
        val dialog = AlertDialog.Builder(activity)
            .setView(ProgressBar(activity))
            .setCancelable(false)
            .create()
        dialog.show()
        try {
            val connection = HciConnectionDataSource(
                activity.applicationContext).loadById(connectionId).getOrNull()
            // A failed or empty load (getOrNull gives null) closes the dialog and shows nothing.
            if (connection != null) {
                val screen = ConnectionDetailsFragment.create(activity, connection)
                val navigation = activity.navigation
                // Runs before the cast; navigation must be a BackstackScreenNavigation or the cast
                // throws.
                prepareScreenNavigation(navigation)
                (activity.navigation as BackstackScreenNavigation)
                    .showScreen(screen, 7)
            }
        } finally {
            // Dismissed on every path, including when loading throws or is cancelled.
            dialog.dismiss()
        }
    }
}
