package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import de.talnolor.utils.AppUtils

/**
 * The request log's response page: the logged request's response body (a JSON object indented),
 * selectable, following the log entry that the activity's view model loads.
 */
class LogDetailsResponseFragment : Fragment() {

    private val viewModel: RequestLogViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = AppUtils.dpToPx(context, 16)
        return ScrollView(context).apply {
            addView(TextView(context).apply {
                setPadding(padding, padding, padding, padding)
                setTextIsSelectable(true)
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val text = (view as ScrollView).getChildAt(0) as TextView
        viewModel.date.observe(viewLifecycleOwner) { text.text = viewModel.logEntry.responseBodyString() }
    }
}
