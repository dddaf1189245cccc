/*
 * Shows the details of one request log entry from a view model shared with the host activity. Once
 * the view exists, observers tied to the view lifecycle update origin, icon and the scrolling
 * content, and the close button finishes the activity.
 */
package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import de.talnolor.android.R

/**
 * The fragment representing the content of a request log item details page.
 */
class LogDetailsFragment : Fragment() {

    /**
     * Looked up in the current view on each read, so these must not be read before the view
     * exists.
     */
    private val closeButton: TextView? get() = view?.findViewById(R.id.button_info_close)
    /**
     * Uses requireView, so reading this without a view throws IllegalStateException instead of
     * yielding null.
     */
    private val contentView: RemoteScrollView get() = requireView().findViewById(R.id.information_scroll_view)
    private val footerView: ViewGroup? get() = view?.findViewById(R.id.information_scroll_view_footer)
    /**
     * Scoped to the activity, so sibling fragments see the same instance.
     */
    private val viewModel: RequestLogViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.haf_log_details_response_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers bound to viewLifecycleOwner are removed when the view is destroyed.
        viewModel.origin.observe(viewLifecycleOwner, OriginViewUpdater(0, this))
        viewModel.icon.observe(viewLifecycleOwner, IconViewUpdater(0, this))
        // Re-renders only on details changes, reading whatever origin value is current at that
        // moment.
        viewModel.details.observe(viewLifecycleOwner) {
            contentView.setData(
                it,
                viewModel.origin.value,
                LogResponseScrollView.HeaderRequestFailure(),
                footerView
            )
        }
        closeButton?.setOnClickListener {
            // Closes the whole host activity, not just this page.
            activity?.finish()
        }
    }
}
