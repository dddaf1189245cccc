/*
 * Shows a toast for each error value. An IOException shows the offline ticket-list string, any
 * other throwable shows a formatted message, and null passes null text to showToast.
 */
package talnolor

import de.talnolor.android.R
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.UiUtils
import java.io.IOException

class TicketListErrorToastObserver(val fragment: TicketWebOverviewScreen) : ValueObserver<Throwable?> {

    override fun onChanged(value: Throwable?) {
        UiUtils.showToast(fragment.requireContext(),
            when (val error = value) {
                is IOException -> fragment.getString(R.string.haf_ticket_list_offline)
                is Throwable -> ErrorMessageFormatter.formatErrorForOutput(
                    fragment.requireContext(), error)
                else -> null
            })
    }
}
