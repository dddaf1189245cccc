package talnolor

import android.Manifest
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import de.talnolor.tracking.Webbug
import de.talnolor.utils.CurrentPositionResolver
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.getLocation

/**
 * Handles the user's choices in the favorite location dialog: picking the location and the
 * preferred stations in the location search, the icon in the icon picker and the contact to
 * import. While the search or an icon screen is shown, the dialog is hidden through
 * [switchAction] and shown again through [dismissCallback].
 */
class LocationPickerController(
    val context: Context,
    val activityResultLauncher: ActivityResultLauncher<Array<String>>,
    val viewModel: FavoriteLocationViewModel,
    val locationSearch: FavoriteDialogLocationBinder,
    val iconPicker: IconSelector,
    activityResultCaller: FavoriteLocationDialogFragment
) : IconSelector.IconSelectorCallback {

    var currentPositionResolver: CurrentPositionResolver? = null

    /**
     * Hides the dialog while another screen is shown; null until the dialog sets it.
     */
    var switchAction: (() -> kotlin.Unit)? = null

    /**
     * Shows the dialog again once that screen is left; null until the dialog sets it.
     */
    var dismissCallback: (() -> kotlin.Unit)? = null

    /**
     * The contact picker is registered with the dialog fragment when the controller is built; a
     * picked contact is imported by [importContact].
     */
    val resultBinding: ContactPicker = ContactPicker(activityResultCaller) { importContact(it) }

    /**
     * Opens the location search for the favorite's location; the result arrives under
     * [REQUEST_KEY_LOCATION].
     */
    fun pickLocation(initialText: String? = viewModel.result.value?.location?.name) {
        showSearch(initialText, false, null)
    }

    /**
     * Opens the station search for the preferred station at [position]; the position comes back
     * as the result id.
     */
    fun pickPreferredStation(position: Int) {
        showSearch(null, true, position)
    }

    private fun showSearch(initialText: String?, stationsOnly: Boolean, position: Int?) {
        switchAction?.invoke()
        val search = LocationSearchFragment3.Factory.newInstance(REQUEST_KEY_LOCATION, initialText, stationsOnly, position, 0)
        locationSearch.navigation.showScreen(search, 7)
    }

    /**
     * Takes the result of the location search: with a position as result id it is a preferred
     * station, else the favorite's location. A canceled search changes nothing.
     */
    fun onLocationResult(bundle: Bundle) {
        if (!bundle.getBoolean("LocationSearch.Canceled")) {
            val location = bundle.getLocation("LocationSearch.ResultLocation")
            val position = bundle.getSerializable("LocationSearch.ResultId") as? Int
            if (location != null) {
                if (position != null) {
                    viewModel.setPreferredStation(position, location)
                } else {
                    viewModel.setLocation(location)
                }
            }
        }
        dismissCallback?.invoke()
    }

    /**
     * Starts the contact import: asks for the contacts permission, then opens the contact picker.
     */
    fun startContactImport(anchorView: View?) {
        Webbug.trackEvent("takemethere-contact-pressed")
        resultBinding.anchorView = anchorView
        // Timestamp taken at click time identifies the pending result before launch.
        resultBinding.pendingId = DateTimeUtils.getCurrentTimeMillis()
        resultBinding.fallbackLauncher.launch(Manifest.permission.READ_CONTACTS)
    }

    /**
     * Takes the contact's name as alias and opens the location search with its postal address.
     * A canceled pick (null) changes nothing.
     */
    private fun importContact(contactUri: Uri?) {
        if (contactUri == null) return
        val resolver = context.contentResolver
        resolver.query(contactUri, arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME), null, null, null)?.use { contact ->
            if (!contact.moveToFirst()) return
            val contactId = contact.getString(0)
            contact.getString(1)?.let { viewModel.setAlias(it) }
            val address = resolver.query(
                ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
                arrayOf(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS),
                ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID + " = ?",
                arrayOf(contactId),
                null
            )?.use { if (it.moveToFirst()) it.getString(0) else null }
            // Line breaks in a multi-line address collapse into commas.
            pickLocation(address?.replace("[\\n\\r]+".toRegex(), ", "))
        }
    }

    override fun onIconChosen(iconWrapper: IconSelector.IconWrapper) {
        viewModel.updateFromSuggestion(iconWrapper)
    }

    /**
     * A choice in the icon menu: the dialog gives way to the picker.
     */
    override fun onCancel() {
        switchAction?.invoke()
    }

    override fun onClose() {
        dismissCallback?.invoke()
    }

    companion object {
        const val REQUEST_KEY_LOCATION = "de.talnolor.fragmentresult.FAVORITE_DIALOG_LOCATION"
    }
}
