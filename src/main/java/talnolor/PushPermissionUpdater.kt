/*
 * Updates the push configuration only when the view model's repository is a
 * MyTripsNotificationService; an Exception is printed rather than rethrown.
 */
package talnolor

import de.talnolor.utils.MyTripsUtils

class PushPermissionUpdater(private val viewModel: MyTripsViewModel) {
    suspend fun updatePermission() {
        try {
            val repository = viewModel.repository
            if (repository is MyTripsNotificationService) {
                MyTripsUtils.updatePushConfiguration(repository, viewModel.getApplication())
            }
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }
}
