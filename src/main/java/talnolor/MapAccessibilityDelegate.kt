/*
 * Makes a map view group appear to screen readers as one described, focusable element with its
 * children hidden, and lets one accessibility click undo this so the children become reachable.
 * The host is held only weakly, and applyAccessibilityState switches between the two states.
 * Construction applies the enabled state. After the first click, the click action is neither
 * offered nor handled again, and later clicks go to the default handling.
 */
package talnolor

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.children
import de.talnolor.android.R
import java.lang.ref.WeakReference

class MapAccessibilityDelegate(
    group: ViewGroup
) : View.AccessibilityDelegate() {
    private val hostRef: WeakReference<View> = WeakReference(group)
    private var actionPerformed: Boolean

    init {
        val view = hostRef.get()
        if (view != null) {
            applyAccessibilityState(view, true)
        }
        actionPerformed = false
    }

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        // Offers the click action only while the collapsed state is still active.
        info.takeUnless { actionPerformed }?.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK)
    }

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        if (action == AccessibilityNodeInfo.ACTION_CLICK && !actionPerformed) {
            hostRef.get()?.let {
                applyAccessibilityState(it, false)
            }
            actionPerformed = true
            return true
        }
        return super.performAccessibilityAction(host, action, args)
    }

    companion object Companion {
        const val INITIAL_VALUE = 0

        fun applyAccessibilityState(view: View, enabled: Boolean) {
            view.contentDescription =
                if (enabled) {
                    view.context.resources.getString(R.string.haf_map_content_description)
                } else {
                    null
                }
            // Before API 28 there is no screen reader focus flag, so plain focusability is toggled
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                view.isScreenReaderFocusable = enabled
            } else {
                view.isFocusable = enabled
            }
            // This is only set when enabling, so disabling leaves the host at YES.
            view.takeIf { enabled }?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            if (view is ViewGroup) {
                view.children.forEach {
                    it.importantForAccessibility =
                        if (enabled) View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS else View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
                }
            }
        }
    }
}
