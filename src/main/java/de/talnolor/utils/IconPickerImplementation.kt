/*
 * Offers icon-edit choices in a popup menu and sends whatever the user picks back to one
 * IconSelectorCallback. Camera and gallery results come through the ImageCropper into
 * photoCallback, while results of the icon and initials screens arrive as fragment results under
 * the two derived keys. setCallback has to run before any result comes back: while the callback is
 * null, photo results are dropped without an onClose call.
 */
package de.talnolor.utils

import android.content.Context
import android.graphics.Bitmap
import android.view.MenuInflater
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.FragmentResultOwner
import androidx.lifecycle.LifecycleOwner
import androidx.activity.result.ActivityResultCaller
import talnolor.IconCallbackHolder
import talnolor.IconFileResultListener
import talnolor.IconResultListener
import talnolor.IconSelector
import talnolor.TakeMeThereMenuListener
import talnolor.ViewNavigation

class IconPickerImplementation(
    context: Context,
    val viewNavigation: ViewNavigation,
    private val lifecycleOwner: LifecycleOwner,
    requestKey: String,
    activityResultCaller: ActivityResultCaller,
    private val fragmentResultOwner: FragmentResultOwner
) : IconSelector {

    /**
     * Both keys hang a suffix on the given key, so requestKey "edit" gives "edit.icon" and
     * "edit.initials"; the screens that return results must post under these exact keys.
     */
    val iconRequestKey = "$requestKey.icon"
    val initialsRequestKey = "$requestKey.initials"

    var callback: IconSelector.IconSelectorCallback? = null
        private set

    val photoCallback = object : PhotoCallback {
        // With no callback set, nothing happens. A null bitmap, for example from a cancelled
        // capture, skips onIconChosen but still calls onClose.
        override fun onPhotoTaken(bitmap: Bitmap?) {
            callback?.let { callback ->
                bitmap?.let { bitmap ->
                    callback.onIconChosen(IconSelector.IconWrapper(bitmap))
                }
                callback.onClose()
            }
        }

        // The toast is shown even when no callback is set; the error code itself is not used.
        override fun onPhotoError(errorCode: PhotoCallback.ErrorCode) {
            callback?.onClose()
            UiUtils.showToast(context, de.talnolor.common.R.string.haf_takemethere_photo_error, Toast.LENGTH_LONG)
        }
    }

    /**
     * Built while this object is constructed, which registers its launchers on
     * activityResultCaller right away.
     */
    val imageCropper = ImageCropper(
        context = context,
        activityResultCaller = activityResultCaller,
        callback = photoCallback
    )

    /**
     * FragmentResultOwner keeps one listener per key, so calling this again replaces the earlier
     * listeners. Each listener is tied to lifecycleOwner and receives results only while that
     * owner is at least started.
     */
    override fun setCallback(callback: IconSelector.IconSelectorCallback) {
        this.callback = callback

        // forward the fragment results of the icon and initials screens to the callback
        fragmentResultOwner.setFragmentResultListener(
            iconRequestKey, lifecycleOwner, IconResultListener(IconCallbackHolder(callback))
        )
        fragmentResultOwner.setFragmentResultListener(
            initialsRequestKey, lifecycleOwner, IconFileResultListener(IconCallbackHolder(callback))
        )
    }

    override fun selectIcon(
        context: Context,
        anchorView: View,
        icon: IconSelector.IconWrapper?,
        description: String?,
        trackingPrefix: String?
    ) {
        val popupMenu = PopupMenu(context, anchorView)
        val menuInflater = MenuInflater(context)
        menuInflater.inflate(de.talnolor.common.R.menu.haf_takemethere_icon_edit, popupMenu.menu)

        // Handles clicks on the entries of the popup menu
        val menuListener = TakeMeThereMenuListener(this, icon, description, trackingPrefix)
        popupMenu.setOnMenuItemClickListener(menuListener)

        // With exactly one entry the popup is never shown; that entry's click is simulated through
        // the same listener.
        if (popupMenu.menu.size() == 1) {
            // If there is only one option, directly trigger it
            menuListener.onMenuItemClick(popupMenu.menu.getItem(0))
        } else {
            // Otherwise, show the menu
            popupMenu.show()
        }

    }
}
