/*
 * Adapts an EosUiBadgeDouble to the ViewWrapper interface: the left and right text calls are
 * passed straight to the badge, and title, highlight and description have no effect.
 */
package talnolor

import android.view.View
import eos.uptrade.ui_components.EosUiBadgeDouble

class BadgeDoubleAdapter(mView: EosUiBadgeDouble) : ViewWrapper() {
    /**
     * The wrapped badge, which getView also returns.
     */
    val badge: EosUiBadgeDouble

    init {
        badge = mView
    }

    override fun getView(): View {
        return badge
    }

    override fun setLeftText(text: CharSequence?) {
        badge.setLeftText(text)
    }

    override fun setRightText(text: CharSequence?) {
        badge.setRightText(text)
    }

    override fun setTitle(string: String?) {
        // no-op
    }

    override fun setHighlighted(highlighted: Boolean) {
        // no-op
    }

    override fun setDescription(string: String?) {
        // no-op
    }
}
