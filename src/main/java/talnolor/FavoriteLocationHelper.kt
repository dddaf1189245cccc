package talnolor

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import de.talnolor.app.MainConfig
import de.talnolor.common.R
import de.talnolor.data.history.History
import de.talnolor.data.history.SmartLocationCandidate
import de.talnolor.data.history.putSmartLocationCandidate
import de.talnolor.model.Location
import de.talnolor.utils.UiUtils
import de.talnolor.utils.ViewUtils

object FavoriteLocationHelper {
    /**
     * Toggles the favorite state of a location and shows a toast, or opens the favorite location dialog
     * if it is enabled in the configuration.
     *
     * @param activity the parent activity (needed to show the dialog and toasts)
     * @param location the location to toggle the favorite state for
     * @param showMessages whether or not the user should get feedback via Toasts
     */
    @JvmStatic
    public fun toggleFavorite(activity: FragmentActivity, location: Location, showMessages: Boolean) {
        //we instruct the history to mark the location as favorite if it is not already one. If it is already a
        //favorite we tell the history to undo it. The history will report if that was successful.
        //Also inform the user with a toast about the result.
        if (MainConfig.instance.getBoolean("FAVORITE_LOCATION_DIALOG", false)) {
            // The dialog path resolves the main location, unlike the toggle path below which uses
            // the location itself.
            val smartLocation = History.getSmartLocation(location.mainOrSelf)
            val favoriteLocationContent = FavoriteLocationDialogFragment()
            val args = Bundle().apply {
                putSmartLocationCandidate("FavoriteLocationViewModel.originalLocation", smartLocation)
                // False marks this as a favorite edit, not the quick-access flow opened by
                // showQuickAccessDialog.
                putBoolean("FavoriteLocationViewModel.quickAccess", false)
            }
            favoriteLocationContent.arguments = args
            favoriteLocationContent.show(
                activity.supportFragmentManager,
                FavoriteLocationDialogFragment::class.simpleName
            )
            // With the dialog enabled the direct toggle below never runs; the dialog takes over.
            return
        }

        val isCurrentlyFavorite = History.isFavorite(location)
        // Removing a quick-access favorite needs confirmation; plain favorites toggle immediately
        // without asking.
        if (isCurrentlyFavorite && History.getSmartLocation(location).isQuickAccess) {
            AlertDialog.Builder(activity)
                .setMessage(R.string.haf_location_favorite_confirm_delete)
                .setPositiveButton(R.string.haf_yes, MarkFavoriteClickListener(location))
                .setNegativeButton(R.string.haf_no, NoOpClickListener())
                .show()
        } else {
            // Requests the opposite of the current state; the returned flag says whether history
            // actually changed.
            val favoriteChanged = History.markAsFavorite(
                location,
                /* favorite = */ !isCurrentlyFavorite)
            // Non-short-circuit and, but both operands are plain booleans, so the result matches
            // &&.
            if (favoriteChanged and showMessages) {
                val resourceId =
                    if (isCurrentlyFavorite) R.string.haf_toast_favorite_removed else R.string.haf_toast_favorite_added
                UiUtils.showToast(activity, resourceId)
            }
        }
    }

    @JvmStatic
    fun showQuickAccessDialog(smartLocationCandidate: SmartLocationCandidate, context: Context) {
        val parentActivity = ViewUtils.findActivity(context)
        // The dialog needs a fragment manager, so without a FragmentActivity the call silently
        // does nothing.
        if (parentActivity !is FragmentActivity) {
            return
        }
        val favoriteLocationContent = FavoriteLocationDialogFragment()
        val args = Bundle().apply {
            putSmartLocationCandidate(
                "FavoriteLocationViewModel.originalLocation",
                smartLocationCandidate
            )
            putBoolean("FavoriteLocationViewModel.quickAccess", true)
        }
        favoriteLocationContent.arguments = args
        favoriteLocationContent.show(
            parentActivity.supportFragmentManager,
            FavoriteLocationDialogFragment::class.simpleName
        )
    }
}
