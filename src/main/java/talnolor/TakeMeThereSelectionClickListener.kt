package talnolor

import android.view.View
import de.talnolor.tracking.Webbug
import de.talnolor.ui.takemethere.view.TakeMeThereItemView
import de.talnolor.ui.takemethere.view.TakeMeThereView

class TakeMeThereSelectionClickListener(private val view: TakeMeThereView) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Clicks on any other view type are ignored.
        val itemView = v as? TakeMeThereItemView ?: return
        // Tracking and the selection event happen only while a listener is attached.
        if (view.listener != null) {
            Webbug.trackEvent("takemethere-selected", Webbug.Param("type", view.trackingType))

            // The candidate is asserted non-null when handed on, so an item without one throws.
            val candidate = itemView.candidate
            view.listener!!.onTakeMeThereSelected(candidate!!)
        }
    }
}
