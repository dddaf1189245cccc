package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import de.talnolor.android.R
import de.talnolor.model.Event2
import de.talnolor.tracking.Webbug

class EventDetailsFragment : BaseFragment2() {

    /**
     * The view model is scoped to the activity, so it holds the event that Launcher stored before
     * navigating.
     */
    private val viewModel: LazyValue<MapEventsHolder> = LazyFactory.lazy(ActivityViewModelProvider(this))

    init {
        titleResId = R.string.haf_title_event_details
        retainState = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The Default strategy ties disposal of the composition to the view's window
            // detachment.
            setViewCompositionStrategy(ViewCompositionStrategy.Default)
            setContent {
                EventDetailsContent()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Webbug.trackScreen(requireActivity(), "events-details")
    }

    object Launcher {
        @JvmStatic
        fun open(activity: FragmentActivity, viewNavigation: ViewNavigation, event: Event2) {
            // The event must be stored in the activity-scoped holder before navigating, since the
            // new fragment reads it from there.
            ViewModelProvider(activity).get(MapEventsHolder::class)
                .apply { this.event = event }

            viewNavigation.navigate(EventDetailsFragment(), 7)
        }
    }
}
