/*
 * Returns one of three values chosen by the integer selector, casting the stored object to the
 * type that branch needs; a mismatched type throws ClassCastException.
 */
package talnolor

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.siemens.sdk.flow.loyalty.presentation.nextgen.main.components.getVoucherActiveProgress
import de.talnolor.android.R

class ProviderLambda6(private val FunctionOneReference: Int, private val LogDetailsRequestFragment: Any?): () -> Any? {
    override fun invoke(): Any? {
        when (FunctionOneReference) {
            0 -> {
                // requireView throws if the fragment has no view at this point.
                return (LogDetailsRequestFragment as LogDetailsRequestFragment).requireView().findViewById<TextView>(
                    R.id.text_log_request_url)
            }
            1 -> {
                return ActivityHolder((LogDetailsRequestFragment as SettingsFragment).requireActivity() as AppCompatActivity)
            }
            else -> return getVoucherActiveProgress(LogDetailsRequestFragment as VoucherListItemState)
        }
    }
}
