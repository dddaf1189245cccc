package talnolor

import android.os.Bundle
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelLazy
import de.talnolor.model.Connection
import de.talnolor.model.NavigationElement
import de.talnolor.model.Stop2
import de.talnolor.utils.StyledText
import de.talnolor.utils.UiText
import de.talnolor.utils.get
import de.talnolor.utils.viewmodel.BundledAndroidViewModelFactory

/**
 * The details of a walk, bike or car section of a connection: its headline and duration, where
 * and when it starts and ends, its route's steps and the messages on it. Its view model is built
 * per fragment from the fragment's arguments and scoped to this fragment's own store.
 */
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
        journeyModel = viewModel.connection
    }

    @Composable
    override fun Content(paddingValues: PaddingValues) {
        val headline by viewModel.headlineFlow.collectAsState(null)
        val duration by viewModel.durationFlow.collectAsState(null)
        val departureLocation by viewModel.departureLocationFlow.collectAsState(null)
        val departureTime by viewModel.departureTimeFlow.collectAsState(null)
        val departurePlatform by viewModel.departurePlatformFlow.collectAsState(null)
        val arrivalLocation by viewModel.arrivalLocationFlow.collectAsState(null)
        val arrivalTime by viewModel.arrivalTimeFlow.collectAsState(null)
        val arrivalPlatform by viewModel.arrivalPlatformFlow.collectAsState(null)
        val navigationElements by viewModel.navigationElementsFlow.collectAsState(null)
        val headlineMessages by viewModel.transferHeadlineMessages.collectAsState(emptyList())
        val departureMessages by viewModel.transferLocationMessages.collectAsState(emptyList())
        val arrivalMessages by viewModel.transferLocationMessages2.collectAsState(emptyList())

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
                .padding(16.dp)
        ) {
            headline?.let { StyledTextLine(it, MaterialTheme.typography.titleLarge) }
            duration?.durationElement?.let { element ->
                val description = duration?.accessibilityText?.get()
                Text(
                    text = element.get().string,
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = if (description != null) Modifier.semantics { contentDescription = description } else Modifier,
                )
            }
            MessageLines(headlineMessages)
            HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp))
            StopBlock(departureLocation, departureTime, departurePlatform, departureMessages)
            navigationElements?.let { NavigationElementLines(it) }
            HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp))
            StopBlock(arrivalLocation, arrivalTime, arrivalPlatform, arrivalMessages)
        }
    }

    /** A stop of the section: its time, name and platform, then the messages on it. */
    @Composable
    private fun StopBlock(stop: Stop2?, time: TimeData?, platform: UiText?, messages: List<AbstractDelegate>) {
        time?.let { timeData ->
            val description = timeData.accessibilityText.get()
            Text(
                text = timeData.mainTimeElement.get().string,
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.semantics { contentDescription = description },
            )
        }
        stop?.let { Text(text = it.location.name, style = MaterialTheme.typography.titleMedium) }
        platform?.let { StyledTextLine(it.styledText, MaterialTheme.typography.bodyMedium) }
        MessageLines(messages)
    }

    /** The route's steps, one line each: the step's name (a street or a way), where it has one. */
    @Composable
    private fun NavigationElementLines(elements: List<NavigationElement>) {
        for (element in elements) {
            element.name?.takeIf { it.isNotBlank() }?.let { name ->
                Text(
                    text = name,
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.padding(start = 16.dp, top = 4.dp, bottom = 4.dp),
                )
            }
        }
    }

    /** The messages of a group list, each as its title and text. */
    @Composable
    private fun MessageLines(messages: List<AbstractDelegate>) {
        for (entry in messages.filterIsInstance<MessageEntry>()) {
            entry.title?.let { Text(text = it, style = MaterialTheme.typography.labelLarge) }
            Text(text = entry.text, style = MaterialTheme.typography.bodySmall)
        }
    }

    @Composable
    private fun StyledTextLine(text: StyledText, style: androidx.compose.ui.text.TextStyle) {
        Text(text = text.get().string, style = style)
    }
}
