package de.talnolor.utils

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.Toast
import talnolor.ActivityResultLauncherProvider
import talnolor.EventDispatcher2
import talnolor.IconFileResultListener
import talnolor.IconPopupMenu
import talnolor.IconResultListener
import talnolor.IconSelector
import talnolor.LifecycleProvider
import talnolor.ListenerHolder
import talnolor.MenuInflater2
import talnolor.TakeMeThereMenuListener
import talnolor.ViewNavigation

class IconPickerImplementation(
    context: Context,
    private val viewNavigation: ViewNavigation,
    private val lifecycleOwner: LifecycleProvider,
    requestKey: String,
    activityResultCaller: ActivityResultLauncherProvider,
    private val fragmentResultOwner: EventDispatcher2
) : IconSelector {

    /**
     * Derived keys keep the results of the icon screen and the initials screen apart. For example,
     * "edit" becomes "edit.icon" and "edit.initials".
     */
    private val iconRequestKey = "$requestKey.icon"
    private val initialsRequestKey = "$requestKey.initials"

    private var callback: IconSelector.IconSelectorCallback? = null

    /**
     * If no callback is set yet, a taken photo is dropped silently.
     */
    val photoCallback = object : PhotoCallback {
        override fun onPhotoTaken(bitmap: Bitmap?) {
            callback?.let { callback ->
                bitmap?.let { bitmap ->
                    callback.onIconChosen(IconSelector.IconWrapper(bitmap))
                }
                // onClose is called even when the bitmap is null, so the caller always learns that
                // picking ended.
                callback.onClose()
            }
        }

        override fun onPhotoError(errorCode: PhotoCallback.ErrorCode) {
            callback?.onClose()
            // The error code is ignored, so every photo error shows the same toast.
            UiUtils.showToast(context, de.talnolor.common.R.string.haf_takemethere_photo_error, Toast.LENGTH_LONG)
        }
    }

    /**
     * Created at construction, so its result launchers are registered together with this picker.
     */
    private val imageCropper = ImageCropper(
        context = context,
        activityResultCaller = activityResultCaller,
        callback = photoCallback
    )

    /**
     * Each call registers the listeners again under the same keys, bound to lifecycleOwner.
     */
    override fun setCallback(callback: IconSelector.IconSelectorCallback) {
        this.callback = callback

        // forward the fragment results of the icon and initials screens to the callback
        fragmentResultOwner.handleEvent(
            iconRequestKey, lifecycleOwner, IconResultListener(ListenerHolder(callback))
        )
        fragmentResultOwner.handleEvent(
            initialsRequestKey, lifecycleOwner, IconFileResultListener(ListenerHolder(callback))
        )
    }

    override fun selectIcon(
        context: Context,
        anchorView: View,
        icon: IconSelector.IconWrapper?,
        description: String?,
        trackingPrefix: String?
    ) {
        val popupMenu = IconPopupMenu(context, anchorView)
        val menuInflater = MenuInflater2(context)
        menuInflater.inflate(de.talnolor.common.R.menu.haf_takemethere_icon_edit, popupMenu.getMenu())

        // Handles clicks on the entries of the popup menu
        val menuListener = TakeMeThereMenuListener(this, icon, description, trackingPrefix)
        popupMenu.setMenuListener(menuListener)

        // With a single menu entry, its action runs directly and no popup is shown.
        if (popupMenu.getMenu().size() == 1) {
            // If there is only one option, directly trigger it
            menuListener.onMenuItemClick(popupMenu.getMenu().getItem(0))
        } else {
            // Otherwise, show the menu
            popupMenu.show()
        }

    }
}
