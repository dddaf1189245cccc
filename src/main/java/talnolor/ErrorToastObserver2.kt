package talnolor

import de.talnolor.android.R
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.showToast
import java.io.IOException

class ErrorToastObserver2(val fragment: TicketWebOverviewScreen) : ValueObserver {

    override fun onChanged(value: Any?) {
        // Offline errors get a fixed message and other throwables are formatted. A null value
        // passes null as the text.
        fragment.requireContext().showToast(
            when (val error = value as Throwable?) {
                is IOException -> fragment.getString(R.string.haf_ticket_list_offline)
                is Throwable -> ErrorMessageFormatter.formatErrorForOutput(
                    fragment.requireContext(), error)
                else -> null
            })
    }
}
