/*
 * Handles the picker's popup menu. Every click first calls onCancel on the picker's callback if
 * one is set, even for items it does not handle. The icon and initials items open selection
 * screens, passing the current value and request key as arguments. The camera and gallery items
 * start a photo crop through the image cropper. Handled items are then reported as a tracking
 * event with their type; unknown items return false and nothing is tracked.
 */
package talnolor

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu

import de.talnolor.common.R
import de.talnolor.data.history.SmartLocationResourceProvider
import de.talnolor.tracking.Webbug
import de.talnolor.utils.IconPickerImplementation

class TakeMeThereMenuListener(val picker: IconPickerImplementation, val takeMeThere: IconSelector.IconWrapper?, val name: String?, val trackingName: String?) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        picker.callback?.onCancel()
        val navigationController = picker.viewNavigation
        val itemId = item.itemId
        val tracking: String
        if (itemId == R.id.menu_takemethere_icon) {
            val currentIcon = takeMeThere?.iconKey
            // Each argument is put only when it is non-null, so a missing icon or request key
            // leaves that key out of the bundle.
            navigationController.showScreen(
                TakeMeThereIconSelectionFragment().apply {
                    arguments = Bundle().apply {
                        if (currentIcon != null) putString("TakeMeThereIconSelectionScreen.icon", currentIcon)
                        val requestKey = picker.iconRequestKey
                        if (requestKey != null) putString(
                            "TakeMeThereIconSelectionScreen.requestKey",
                            requestKey
                        )
                    }
                },
                7
            )
            tracking = "icon"
        } else {
            val imageCropper = picker.imageCropper
            if (itemId == R.id.menu_takemethere_camera) {
                imageCropper.checkCameraPermissionTakePhotoAndCrop()
                tracking = "camera"
            } else if (itemId == R.id.menu_takemethere_gallery) {
                imageCropper.chooseGalleryPhotoAndCrop()
                tracking = "album"
            } else if (itemId == R.id.menu_takemethere_initials) {
                // Existing initials are preferred; otherwise they are made from the name, and with
                // neither, no initials argument is passed.
                val initials = takeMeThere?.initials
                        ?: name?.let { SmartLocationResourceProvider.makeInitials(it) }
                navigationController.showScreen(
                    TakeMeThereInitialsEditFragment().apply {
                        arguments = Bundle().apply {
                            if (initials != null) putString("TakeMeThereInitialsEditScreen.initials", initials)
                            val requestKey = picker.initialsRequestKey
                            if (requestKey != null) putString(
                                "TakeMeThereInitialsEditScreen.requestKey",
                                requestKey
                            )
                        }
                    },
                    7
                )
                tracking = "initials"
            } else {
                return false
            }
        }
        // The event type is icon, camera, album or initials; no event is sent when trackingName is
        // null.
        if (trackingName != null)
            Webbug.trackEvent(trackingName, Webbug.Param("type", tracking))
        return true
    }

}
