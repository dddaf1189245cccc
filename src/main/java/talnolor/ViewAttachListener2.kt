package talnolor

import android.view.View

/**
 * On the first access, installs the insets listener, the attach state listener and the
 * animation callback on [view] and requests insets if the view is already attached.
 * Every call counts one more access and returns an [InsetsDisposable].
 */
internal class ViewAttachListener2(
    private val owner: InsetsHolder,
    private val view: View
) : UnaryFunction<Optional, InsetsDisposable> {
    override fun invoke(optional: Optional): InsetsDisposable {
        // Listeners are installed only on the first access, so they are never added twice. A view
        // that is already attached gets no new attach callback, so insets are requested here.
        if (owner.attachCount == 0) {
            TextStyleUtils.d.n(view, owner.animationCallback)
            if (view.isAttachedToWindow) view.requestApplyInsets()
            view.addOnAttachStateChangeListener(owner.animationCallback)
            TextStyleUtils.r(view, owner.animationCallback)
        }
        owner.attachCount++
        return InsetsDisposable(owner, view)
    }
}
