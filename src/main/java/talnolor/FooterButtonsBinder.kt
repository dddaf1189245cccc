/*
 * Rebuilds a footer row of buttons from a list of operation keys, one button per key. The four
 * known keys get a localized label and any other key shows as it is. Each click passes its key to
 * the screen's view model.
 */
package talnolor

import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import de.talnolor.android.R

/** One button per operation the usage allows now; a click runs it through the screen's view model. */
class FooterButtonsBinder(
    private val container: LinearLayout,
    private val inflater: LayoutInflater,
    private val screen: BookingDetailsFragment,
    private val itemLayoutParams: LinearLayout.LayoutParams,
) : (Any?) -> Any? {
    override fun invoke(entries: Any?) {
        // Clearing first makes each call replace the row instead of adding to the buttons from an
        // earlier call.
        container.removeAllViews()
        for (operation in entries as List<*>) {
            val key = operation as String
            val button = inflater.inflate(R.layout.haf_view_booking_details_footer_button, container, false) as Button
            button.text = when (key) {
                "END_USAGE" -> screen.getString(R.string.haf_xbook_operation_end)
                "PAUSE_USAGE" -> screen.getString(R.string.haf_xbook_operation_pause)
                "RESUME_USAGE" -> screen.getString(R.string.haf_xbook_operation_resume)
                "CANCEL" -> screen.getString(R.string.haf_xbook_operation_cancel)
                else -> key
            }
            button.setOnClickListener { screen.viewModel.runAction(screen.requireContext(), key) }
            container.addView(button, itemLayoutParams)
        }
    }
}
