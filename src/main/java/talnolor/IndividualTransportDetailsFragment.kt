/*
 * Hosts a Compose screen of individual transport details for a connection. The view model lives in
 * the fragment's own store and is built lazily from the activity and the fragment's arguments.
 * onCreate copies its connection into journeyModel. Content collects the view model's title and
 * items as state and passes them, with the top padding, to renderDetails, which lays them out in a
 * full-size ScaffoldFrame.
 */
package talnolor

import android.os.Bundle
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelLazy
import de.talnolor.model.Connection
import de.talnolor.utils.viewmodel.BundledAndroidViewModelFactory
import kotlin.Unit

class IndividualTransportDetailsFragment : ComposeFragmentBase() {

    override val screenType: DestinationInputType = DestinationInputType.INDIVIDUAL_TRANSPORT_DETAILS

    // The fragment itself owns the view model store; the factory gets the activity and the fragment arguments.
    val viewModel: IndividualTransportDetailsViewModel by ViewModelLazy(
        IndividualTransportDetailsViewModel::class,
        { viewModelStore },
        { BundledAndroidViewModelFactory(requireActivity(), requireArguments()) },
        { defaultViewModelCreationExtras }
    )

    /** The connection the section belongs to; its external content (such as tariffs) refers to it. */
    var journeyModel: Connection? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading viewModel here creates it, which needs arguments and an attached activity,
        // because requireArguments and requireActivity throw otherwise.
        journeyModel = viewModel.connection
    }

    @Composable
    override fun Content(paddingValues: PaddingValues) {
        Scaffold {
            val title by viewModel.title.collectAsState()
            val items by viewModel.items.collectAsState()
            // The top padding's value is passed as the density argument, so a 16.dp top padding
            // gives 16f.
            renderDetails(paddingValues.calculateTopPadding().value, title, items)
        }
    }

    @Composable
    fun renderDetails(
        density: Float,
        title: String,
        items: List<*>,
        onItemClick: (Any?) -> Unit = remember { {} }
    ) {
        // Keyed on the fragment, this wrapper keeps one instance for ScaffoldFrame across
        // recompositions. It forwards to the onItemClick of the composition that created it.
        val clickHandler = remember(this) { { item: Any? -> onItemClick(item) } }
        ScaffoldFrame(
            modifier = Modifier.fillMaxSize(),
            title = title,
            density = density,
            onItemClick = clickHandler,
            host = fragmentHost(this),
            items = items
        )
    }
}
