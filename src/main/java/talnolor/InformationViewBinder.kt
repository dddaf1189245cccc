package talnolor

import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import de.talnolor.booking.viewmodel.UsageDetails

/** Fills [container] with what the provider tells of the usage (its description). */
class InformationViewBinder(private val container: ViewGroup, private val fragment: Fragment) : (UsageDetails) -> Any? {
    override fun invoke(details: UsageDetails) {
        container.removeAllViews()
        details.description?.takeIf { it.isNotBlank() }?.let {
            container.addView(TextView(fragment.requireContext()).apply { text = it })
        }
    }
}
