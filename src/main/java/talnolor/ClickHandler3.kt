/*
 * Click listener whose action is chosen by kind. For kind 0, target is a
 * FavoriteLocationDialogFragment: the listener tracks the event and then launches the controller's
 * fallback launcher, after recording the dialog's decor view and the current time on the result
 * binding. For any other kind, target and the clicked view are handed to ReactViewManager.a.
 */
package talnolor

import android.view.View
import com.facebook.react.views.view.ReactViewGroup
import com.facebook.react.views.view.ReactViewManager
import de.talnolor.tracking.Webbug
import de.talnolor.utils.DateTimeUtils

class ClickHandler3(
    val kind: Int,
    val target: Any
) : View.OnClickListener {
    override fun onClick(v: View) {
        // kind selects which click action this listener performs
        when (kind) {
            0 -> {
                val fragment = target as FavoriteLocationDialogFragment
                // Without a controller, the method returns before the event is tracked or anything
                // is launched.
                val controller = fragment.controller ?: return
                val dialog = fragment.dialog
                // The result is null when there is no dialog or no window, and it is stored as it
                // is.
                val view = dialog?.window?.decorView

                Webbug.trackEvent("takemethere-contact-pressed")
                val binding = controller.resultBinding
                binding.anchorView = view
                binding.getPendingId = DateTimeUtils.getCurrentTimeMillis()
                binding.fallbackLauncher.launch(Unit)
            }
            else -> {
                ReactViewManager.a(target as ReactViewGroup, v)
            }
        }
    }
}
