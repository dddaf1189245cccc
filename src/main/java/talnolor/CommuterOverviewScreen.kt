/*
 * Fragment screen for one commuter trip: a header with the trip title, subtitle, validity tag and
 * time range, followed by a list of connections that the view model fetches. In onCreate, every
 * non-null commuter-parameter value from the view model starts a fetch, and the connections
 * LiveData then drives what the list shows. Compose reads the header fields and the connection
 * result as state, so the screen redraws whenever those LiveData values change. Tapping a
 * connection opens its details screen, passing the same commuter parameters the list was fetched
 * with.
 */
package talnolor

import android.os.Bundle

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider

import de.talnolor.android.R
import de.talnolor.model.Connection
import de.talnolor.utils.StringUtils
import de.talnolor.utils.get
import de.talnolor.utils.getTimeString
import de.talnolor.utils.livedata.observeNonNull
import de.talnolor.utils.viewmodel.BundledAndroidViewModelFactory
import kotlin.Unit

class CommuterOverviewScreen : BaseComposeFragment() {

    override val screenType: DestinationInputType = DestinationInputType.MY_TRIP_COMMUTER_OVERVIEW

    /**
     * Created lazily on first access, so it is built only after the fragment exists, and then
     * reused; it reads the trip from the fragment's arguments.
     */
    private val overviewViewModel by lazy {
        // This fragment is the ViewModelStoreOwner, so the instance lives as long as the fragment.
        // requireActivity and requireArguments throw if the fragment is not attached or has no
        // arguments, so the first access must happen from onCreate onwards.
        ViewModelProvider(
            this,
            BundledAndroidViewModelFactory(requireActivity(), requireArguments())
        )[CommuterOverviewViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The observer is bound to the fragment's lifecycle, not to its view, so fetching can
        // start before any view exists. Each new non-null params value starts another fetch.
        overviewViewModel.commuterParams.observeNonNull(this) { params ->
            // The value is typed nullable here; observeNonNull has already skipped the nulls.
            params?.let { overviewViewModel.fetchAndPrepareCurrentConnections(it) }
        }
    }

    @Composable
    override fun getTopBar(): SearchBarConfig {
        // The back chevron only calls navigateBack; the title is a fixed string resource, not trip
        // data.
        return SearchBarConfig(
            variant = SearchVariant.DEFAULT,
            text = stringResource(id = R.string.nxt_my_trips_header_connections),
            leadingIcon = painterResource(id = R.drawable.nxt_chevron_left),
            leadingIconDescription = stringResource(id = R.string.nxt_a11y_button_back),
            onLeadingIconClick = { navigateBack() },
        )
    }

    @Composable
    override fun Content(paddingValues: PaddingValues) {
        // Modifier order matters here: the background is painted at full size before the insets
        // and padding shrink the area, and verticalScroll comes last so the content scrolls inside
        // the padded region.
        ContentColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background.primary, RectangleShape)
                .screenInsets()
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
        ) {
            CanvasContent()
        }
    }

    @Composable
    fun CanvasHostScope.CanvasContent() {
        // The header and the connections sit in two separate level-2 canvases, with the header
        // above.
        CanvasLvl2 {
            CanvasColumn {
                showHeaderTitle()
            }
        }
        // observeAsState yields null until the LiveData holds a value, so nothing is drawn for
        // connections before the first fetch result arrives.
        val connections by overviewViewModel.connections.observeAsState()
        showConnections(connections)
    }

    @Composable
    fun SectionScope.showInfoMessage(info: String?) {
        // A null message draws nothing at all, not even an empty column.
        info?.let {
            Column(modifier = Modifier.fillMaxWidth()) {
                MessageBox(
                    modifier = Modifier.fillMaxWidth(),
                    title = null,
                    shape = RoundedCornerShape(8.dp),
                    color = AppTheme.colors.accent.content.copy(alpha = 0.12f),
                    contentColor = AppTheme.colors.content.primary,
                    elevation = 0.dp,
                ) {
                    Row(
                        modifier = Modifier.padding(12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // The icon has no content description, so accessibility services skip it
                        // and read only the text next to it.
                        Icon(painter = painterResource(R.drawable.nxt_info), contentDescription = null, modifier = Modifier.size(24.dp))
                        Text(text = it, style = AppTheme.typography.bodyLarge)
                    }
                }
            }
        }
    }

    @Composable
    fun SectionScope.showHeaderTitle() {
        Column(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = stringResource(id = R.string.nxt_my_trips_headline_trip_overview)
            )
        }

        Column(modifier = Modifier.fillMaxWidth()) {
            // Each observed value is null until first set. The title and subtitle fall back to
            // empty strings, while the validity tag is passed on as it is, possibly null.
            val headerTitle by overviewViewModel.headerTitle.observeAsState()
            val subtitle by overviewViewModel.subtitle.observeAsState()
            val validityInformation by overviewViewModel.validityInformation.observeAsState()

            HeaderText(
                title = headerTitle ?: "",
                subtitle = subtitle ?: "",
                orderNumber = 1,
                tagText = validityInformation
            )

            Spacer(modifier = Modifier.height(8.dp))

            val timeRangeText by overviewViewModel.timeRangeText.observeAsState()

            // The time range row shows the text from get() on the observed value, or an empty
            // title while that value is still null.
            ListItemInteract(
                variant = ListItemSize.SMALL,
                icon = painterResource(id = R.drawable.nxt_time),
                title = timeRangeText?.get() ?: "",
                propertyConfig = ListItemInteractPropertyNone
            )
        }
    }

    /**
     * Draws nothing while the response is null. A failed search shows the connection error text
     * in place of the list.
     */
    @Composable
    fun CanvasHostScope.showConnections(connectionsResponse: kotlin.Result<List<Connection>>?) {
        if (connectionsResponse == null) {return}
        // getOrNull turns a failure into null. For example, Result.failure(e) shows the error
        // message, while Result.success(emptyList()) shows an empty column with no message.
        val connections = connectionsResponse.getOrNull()
        CanvasLvl2 {
            CanvasColumn {
                if (connections == null) {
                    showInfoMessage(stringResource(R.string.nxt_general_errorstate_check_connection))
                } else {
                    for (connection in connections) {
                        // Each click lambda captures its own loop variable, so a tap opens the
                        // entry that was tapped.
                        ConnectionEntry(connection, emptySet(), PaddingValues(vertical = 8.dp)) { showConnectionDetails(connection) }
                    }
                }
            }
        }
    }

    /** Opens the details of [connection], with the commuter search it was found for. */
    private fun showConnectionDetails(connection: Connection) {
        // The commuter parameters are read at click time, so details receive the latest value the
        // view model holds.
        val screen = ConnectionDetailsFragment.create(
            requireActivity(),
            connection,
            overviewViewModel.commuterParams.value,
        )
        ViaRequestNavigator.of(this).showScreen(screen, 7)
    }
}
