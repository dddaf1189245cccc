/*
 * Bottom sheet that binds its buttons in onCreateView and keeps the two view groups as fields so
 * they can be switched once a permission result arrives. The permission launcher is registered
 * when the fragment is constructed. The continue button wraps that launcher in a
 * PermissionRequester together with a checker and a callback that both receive this dialog. The
 * settings button and the two close buttons do not depend on that flow.
 */
package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import de.talnolor.android.R
import de.talnolor.utils.AppUtils
import kotlinx.coroutines.launch

/**
 * Bottom sheet explaining the contact permission, with buttons to request it,
 * to open the app settings or to close the sheet.
 */
class ContactPermissionInfoDialog : BottomSheetDialogFragment() {

    /**
     * Both groups stay null until onCreateView sets them, and they are read only through safe
     * calls, so a result that arrives without a view leaves nothing to toggle.
     */
    var allowAccessGroup: Group? = null
    var accessSettingsGroup: Group? = null

    /**
     * Registration happens in a property initializer, during construction, because
     * registerForActivityResult must run before the fragment is created. The same launcher is
     * reused by every requester that a continue click builds.
     */
    val activityResultRegistry: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        ContactPermissionRequestCallback(this)
    )

    override fun getTheme(): Int {
        return R.style.HaConTheme_BottomSheet
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment attaches the returned view itself.
        val root = inflater.inflate(R.layout.haf_view_contact_permission_learn_more, container, false)
        allowAccessGroup = root.findViewById(R.id.group_contact_permission_allow_access)
        accessSettingsGroup = root.findViewById(R.id.group_contact_permission_access_settings)
        // Each lookup is nullable and uses a safe call, so a layout without one of these buttons
        // simply leaves it with no listener.
        root.findViewById<ImageButton?>(R.id.button_close_contact_permission_infos)?.setOnClickListener { dismiss() }
        root.findViewById<Button?>(R.id.button_contact_permission_continue)?.setOnClickListener {
            // The coroutine runs in the fragment's lifecycle scope and is cancelled when the
            // fragment is destroyed.
            lifecycleScope.launch {
                val contactsPermissionChecker: ContactsPermissionChecker =
                    ContactsPermissionChecker(requireContext())
                // This callback is a second instance that is separate from the one registered with
                // the launcher, but it also holds this dialog.
                val contactPickerProvider: ContactPermissionRequestCallback =
                    ContactPermissionRequestCallback(this@ContactPermissionInfoDialog)
                val contactPicker: PermissionRequester =
                    PermissionRequester(
                        activityResultRegistry,
                        contactsPermissionChecker,
                        null,
                        contactPickerProvider
                    )
                contactPicker.checkAndRequestPermissions()
            }
        }
        // Opens the system permission settings for the app. This is the path the sheet offers
        // after the permission has been refused.
        root.findViewById<Button?>(R.id.button_contact_permission_settings)?.setOnClickListener { AppUtils.openSystemPermissionSettingsForApp(requireContext()) }
        root.findViewById<Button?>(R.id.button_contact_permission_close)?.setOnClickListener { dismiss() }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The show listener is set here because it needs the created view. If getDialog returns
        // null, no listener is attached.
        getDialog()?.setOnShowListener(BottomSheetShowListener(this, view))
    }

    /**
     * Closes the sheet once the contact permission is granted. When it is refused, the request
     * part gives way to the part that leads to the app's system settings, where it can still be
     * granted.
     */
    fun onContactPermissionResult(granted: Boolean) {
        // When the permission is granted, the sheet closes and the groups are left as they were.
        if (granted) {
            dismiss()
            return
        }
        // The groups are only switched one way here, so a second refusal leaves the settings part
        // showing.
        allowAccessGroup?.visibility = View.GONE
        accessSettingsGroup?.visibility = View.VISIBLE
    }
}
