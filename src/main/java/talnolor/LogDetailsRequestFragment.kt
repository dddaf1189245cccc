/*
 * Shows one request log entry's request and response headers and bodies, timing and error text in
 * six text views resolved through viewFindById2 delegates. The layout is inflated in onCreateView.
 * Observers are attached in onViewCreated against the view lifecycle, so they stop when the view
 * is destroyed. All data comes from a RequestLogViewModel scoped to the hosting activity.
 */
package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

/**
 * Fragment to display detail information for one request.
 */
class LogDetailsRequestFragment : Fragment() {

    private val requestHeader by viewFindById2<TextView>(de.talnolor.android.R.id.textview_log_details_request_header_value)
    private val requestBody by viewFindById2<TextView>(de.talnolor.android.R.id.textview_log_details_request_body_value)
    private val responseHeader by viewFindById2<TextView>(de.talnolor.android.R.id.textview_log_details_response_header_value)
    private val responseBody by viewFindById2<TextView>(de.talnolor.android.R.id.textview_log_details_response_body_value)
    private val timingInfo by viewFindById2<TextView>(de.talnolor.android.R.id.textview_log_details_timing_info_value)
    private val errorInfo by viewFindById2<TextView>(de.talnolor.android.R.id.textview_log_details_error_info_value)

    private val viewModel: RequestLogViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(de.talnolor.android.R.layout.haf_log_details_request_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only this observer uses the emitted value; the others treat their LiveData as a change
        // signal and re-read text from viewModel.logEntry.
        viewModel.duration.observe(viewLifecycleOwner) {
            timingInfo.text = RequestLogStringSerializer.timingToString(it)
        }

        viewModel.title.observe(viewLifecycleOwner) {
            errorInfo.text = viewModel.logEntry.errorString()
        }

        viewModel.date.observe(viewLifecycleOwner) {
            responseBody.text = viewModel.logEntry.responseBodyString()
        }

        viewModel.destination.observe(viewLifecycleOwner) {
            responseHeader.text = viewModel.logEntry.responseHeaderString()
        }

        // A change to time refreshes both request fields at once.
        viewModel.time.observe(viewLifecycleOwner) {
            requestHeader.text = viewModel.logEntry.requestHeaderString()
            requestBody.text = viewModel.logEntry.requestBodyString()
        }
    }
}
