/*
 * Shows the details of one event in a Compose view. Launcher stores the event in the activity's
 * EventViewModel and then opens this fragment, which reads the event back from that shared view
 * model. The content shows the event image once its flow emits, the name in bold, and a line with
 * the event's time and location name. Each resume tracks the screen as events-details.
 */
package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import de.talnolor.android.R
import de.talnolor.model.Event2
import de.talnolor.style.ApplyTheme
import de.talnolor.utils.getTimeString
import kotlinx.datetime.toKotlinLocalTime
import de.talnolor.tracking.Webbug

class EventDetailsFragment : EventHost() {

    /**
     * Activity-scoped, so this fragment gets the same EventViewModel instance that Launcher fills
     * through ViewModelProvider(activity).
     */
    private val viewModel: Lazy<EventViewModel> = activityViewModels()

    init {
        setScreenTitle(R.string.haf_title_event_details)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.Default)
            setContent {
                ApplyTheme {
                    EventDetailsContent()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Webbug.trackScreen(requireActivity(), "events-details")
    }

    /**
     * The event that the launcher stored in the activity's view model: its image (once loaded), its
     * name, and its time and place. Nothing is shown while no event is stored.
     */
    @Composable
    private fun EventDetailsContent() {
        val event = viewModel.value.event ?: return
        // Keyed on the event, so a new image model, and with it a new image flow, is created only
        // when the event changes.
        val imageModel = remember(event) { EventImageModel(event) }
        // Null until the image flow emits, so at first the column holds only the texts.
        val image = imageModel.imageFlow.collectAsState(initial = null).value
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            image?.let {
                // The painter is remembered per bitmap and is rebuilt only when a new image
                // arrives.
                Image(painter = remember(it) { BitmapPainter(it) }, contentDescription = null, modifier = Modifier.fillMaxWidth())
            }
            Text(text = event.name, fontWeight = FontWeight.Bold)
            Text(
                text = stringResource(
                    id = R.string.haf_event_text_location,
                    event.dateTime.toLocalTime().toKotlinLocalTime().getTimeString(LocalContext.current),
                    event.location.name
                )
            )
        }
    }

    object Launcher {
        @JvmStatic
        fun open(activity: FragmentActivity, viewNavigation: ViewNavigation, event: Event2) {
            // The event must be stored before the screen is shown; otherwise EventDetailsContent
            // returns early and the screen stays empty.
            ViewModelProvider(activity).get(EventViewModel::class)
                .apply { this.event = event }

            viewNavigation.showScreen(EventDetailsFragment(), 7)
        }
    }
}
