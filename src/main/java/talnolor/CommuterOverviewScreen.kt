package talnolor

import de.talnolor.model.OperationDays
import android.os.Bundle

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import de.talnolor.android.R
import de.talnolor.model.Connections
import de.talnolor.utils.get
import de.talnolor.utils.livedata.observeNonNull

/**
 * Screen listing the commuter's current connections. The header shows the headline, the trip title
 * and subtitle, the validity tag and the time range.
 */
class CommuterOverviewScreen : BaseComposeFragment() {

    override val trackingScreen: OperationDays = OperationDays.MY_TRIP_COMMUTER_OVERVIEW

    /**
     * Created lazily on first access, so it is built only after the fragment exists, and then
     * reused.
     */
    private val overviewViewModel by lazy { CommuterOverviewViewModel(this) }

    private val connectionsViewModel: ConnectionsViewModel by provideConnectionsViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only non-null parameter values reach the fetch. Each new value starts a new fetch, so a
        // repeated emission fetches again.
        overviewViewModel.commuterParams.observeNonNull(this) {
            overviewViewModel.fetchAndPrepareCurrentConnections(it)
        }
    }

    @Composable
    override fun getTopBar(): ComposeState {
        return ComposeState(
            variant = ColorVariant.DEFAULT,
            text = stringResource(id = R.string.nxt_my_trips_header_connections),
            leadingImage = image(drawableResId = R.drawable.nxt_chevron_left),
            leadingContentDescription = stringResource(id = R.string.nxt_a11y_button_back),
            onLeadingClick = ::onBackPressed,
            showDivider = false
        )
    }

    /**
     * The modifier order matters. The background is drawn behind the screen and scaffold padding,
     * and scrolling applies inside the padded area.
     */
    @Composable
    override fun Content(paddingValues: PaddingValues) {
        ScaffoldFrameDefault(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.surface.canvas, RectangleShape)
                .screenPadding()
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
        ) {
            CanvasContent()
        }
    }

    @Composable
    fun CanvasLvl1Scope.CanvasContent() {
        CanvasLvl2 {
            CanvasCard {
                showHeaderTitle()
            }
        }
    }

    /**
     * Renders nothing when info is null. Any non-null string, empty included, shows a message box.
     */
    @Composable
    fun CardContentScope.showInfoMessage(info: String?) {
        info?.let {
            Column(modifier = contentModifier(ContentSpacing.Default, Modifier.fillMaxWidth())) {
                MessageBox(
                    variant = MessageBoxVariant.INFO,
                    message = it,
                    icon = image(drawableResId = R.drawable.nxt_info)
                )
            }
        }
    }

    @Composable
    fun CardContentScope.showHeaderTitle() {
        Column(modifier = contentModifier(ContentSpacing.Default, Modifier.fillMaxWidth())) {
            Text(
                text = stringResource(id = R.string.nxt_my_trips_headline_trip_overview)
            )
        }

        Column(modifier = contentModifier(ContentSpacing.Default, Modifier.fillMaxWidth())) {
            // These LiveData values start as null until the view model posts a value. Null title
            // and subtitle fall back to empty text, while a null tag is passed through as is.
            val headerTitle by overviewViewModel.headerTitle.observeAsState()
            val subtitle by overviewViewModel.subtitle.observeAsState()
            val validityInformation by overviewViewModel.validityInformation.observeAsState()

            HeaderText(
                title = headerTitle ?: "",
                subtitle = subtitle ?: "",
                orderNumber = 1,
                tagText = validityInformation
            )

            Spacing(SpacingType.BUTTON)

            val timeRangeText by overviewViewModel.timeRangeText.observeAsState()

            // A null time range renders an empty headline rather than hiding the item.
            ListItemInteract(
                size = ListItemSize.SMALL,
                leadingIcon = image(drawableResId = R.drawable.nxt_time),
                headlineText = timeRangeText?.get() ?: "",
                trailingContent = NoTrailingContent
            )
        }
    }

    /**
     * Draws nothing while the response is null or still carries no data.
     */
    @Composable
    fun CanvasLvl1Scope.showConnections(connectionsResponse: DataState<Connections>?) {
        if (connectionsResponse == null) {return}
        val connections = connectionsResponse.data ?: return
        val ctx = LocalContext.current

        // The UI models are rebuilt only when the context or the connection list changes, not on
        // every recomposition.
        val listOfConnectionUiModel = remember(ctx, connections) {
            connections.map { conn ->
                ConnectionUiModel(conn, context = ctx, firstVisit = emptySet())
            }
        }

        // Both flows start from an empty list, so the info card stays hidden until a date list
        // arrives.
        val isPreviousTicketSetFirstDayValid = connectionsViewModel.previousTicketSetDates.collectAsState(emptyList())
        val isCurrentTicketSetFirstDayValid = connectionsViewModel.currentTicketSetDates.collectAsState(emptyList())

        val previousDates = isPreviousTicketSetFirstDayValid.value
        // Keyed on the collected list, so the emptiness check is redone only when that list
        // changes.
        val infoIsPreviousTicketSetFirstDayValid = remember(previousDates) {
            isPreviousTicketSetFirstDayValid.value.isNotEmpty()
        }
        val currentDates = isCurrentTicketSetFirstDayValid.value
        val infoIsCurrentTicketSetFirstDayValid = remember(currentDates) {
            isCurrentTicketSetFirstDayValid.value.isNotEmpty()
        }

        // The info card shows if either ticket set has at least one date. The connection list
        // below is drawn in every case.
        if (infoIsPreviousTicketSetFirstDayValid || infoIsCurrentTicketSetFirstDayValid) {
            CanvasLvl2 {
                ContentSection(
                    infoIsPreviousTicketSetFirstDayValid,
                    this@CommuterOverviewScreen,
                    infoIsCurrentTicketSetFirstDayValid,
                    isPreviousTicketSetFirstDayValid,
                    isCurrentTicketSetFirstDayValid
                )
            }
        }

        SurfaceLvl2 {
            ConnectionList(listOfConnectionUiModel, this@CommuterOverviewScreen)
        }
    }
}
