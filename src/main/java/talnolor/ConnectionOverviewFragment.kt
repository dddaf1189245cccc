package talnolor

import android.os.Bundle
import android.view.View
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.os.BundleCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import de.talnolor.android.R
import haf.ConnectionOverviewViewModel
import de.talnolor.model.ConnectionGroupConfiguration
import de.talnolor.model.ConnectionResult
import de.talnolor.model.RequestFilterUi
import de.talnolor.trm.TrmBannerPosition
import de.talnolor.trm.TrmLocationType
import de.talnolor.utils.JsonParcel
import de.talnolor.utils.UiUtils
import de.talnolor.utils.formatDateTimeDirection
import de.talnolor.utils.get
import de.talnolor.utils.livedata.multiMapLiveData
import de.talnolor.utils.livedata.observeEvent
import kotlinx.serialization.json.Json

/**
 * Fragment, that shows a list of connection to a given request
 */
@Suppress("ktlint:standard:filename")
class ConnectionOverviewFragment : BaseComposeFragment() {
    override val screenType: DestinationInputType = DestinationInputType.CONNECTION_OVERVIEW

    val requestViewModel: RequestViewModel by viewModels()
    val overviewViewModel: ConnectionOverviewViewModel by viewModels {
        viewModelFactory { initializer { ConnectionOverviewViewModel(requireActivity().application) } }
    }
    val isLoading = MutableTransitionState(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ConnectionFilterModal.setResultListener(this) { selection ->
            requestViewModel.updateRequestParams(selection)
        }

        setConnectionSortingResultListener(this) { selection ->
            overviewViewModel.setSortMode(selection)
        }

        setViaResultListener(this) { requestParams ->
            requestViewModel.updateRequestParams(requestParams)
        }

        // The request is set up only once per view model, so recreating the fragment keeps the
        // parameters already in use instead of rereading the arguments.
        if (!requestViewModel.isInitialized) {
            // Request parameters handed over as a JSON parcel, either as object or as serialized JSON
            val params =
                arguments?.let { args ->
                    when (val content = BundleCompat.getParcelable(args, "requestParams", JsonParcel::class.java)?.content) {
                        // With no arguments, no parcel or no content, the request falls back to
                        // default ConnectionRequestParams.
                        null -> null
                        is JsonParcel.Payload.FromSerializableX -> content.data as ConnectionRequestParams?
                        is JsonParcel.Payload.FromBundle ->
                            content.json?.let { Json.decodeFromString(ConnectionRequestParams.serializer(), it) }
                    }
                }
            requestViewModel.init(params ?: ConnectionRequestParams())
        }

        // Each result event from the request view model starts a new search in the overview view
        // model, so parameter changes and searches stay in that order.
        requestViewModel.resultEvent.observe(this) {
            overviewViewModel.startSearch(it)
        }

        setDateTimeResultListener(this) { dateTime ->
            requestViewModel.setDateTime(dateTime)
        }

        setFragmentResultListener("ConnectionDetailsScreen.TRIP_SAVED") { _, _ ->
            overviewViewModel.onTripSaved()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        setRequestParamsObserver {
            overviewViewModel.refresh()
        }

        // The three sources are combined so that the TRM context is updated whenever the group,
        // the departure or the destination changes.
        multiMapLiveData(overviewViewModel.groupSelection, overviewViewModel.connections, overviewViewModel.connectionsDetail) { group, departure, destination ->
            Triple(group, departure, destination)
        }.observe(viewLifecycleOwner) {
            overviewViewModel.updateTrmContext(it)
        }

        // A reload event feeds its parameters back into the request view model, which then emits a
        // result event and triggers a new search.
        overviewViewModel.reloadEvent.observeEvent(viewLifecycleOwner) {
            requestViewModel.updateRequestParams(it)
        }
    }

    class Placeholder

    @Composable
    override fun Content(paddingValues: PaddingValues) {
        val context = LocalContext.current
        val coroutineScope = rememberCoroutineScope()
        val commuterDialogState = remember { mutableStateOf(false) }
        val isSearching = overviewViewModel.isLoading.observeAsState(false)
        val wasSearching = remember { mutableStateOf(false) }
        val messages = overviewViewModel.messages.observeAsState()
        val snackbarHostState = LocalSnackbarHostState.current
        val tripSavedMessage = stringResource(R.string.nxt_connection_details_text_trip_has_been_saved_in_my_trips)
        val tripSavedEvent = overviewViewModel.tripSavedEvent.observeAsState()

        // The event is consumed once, so the snackbar is not shown again when the composition
        // restarts with the same event value.
        LaunchedEffect(tripSavedEvent.value) {
            tripSavedEvent.value?.consume()?.let { snackbarHostState.showSnackbar(tripSavedMessage) }
        }

        // This flag only ever goes from false to true here; it records that at least one search
        // has run on this screen.
        LaunchedEffect(isSearching.value) {
            if (isSearching.value) {
                wasSearching.value = true
            }
        }

        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(AppTheme.colors.background.primary, RectangleShape)
                    .defaultScreenPadding()
                    .padding(bottom = paddingValues.calculateBottomPadding()),
        ) {
            val bannerHeight = remember { mutableFloatStateOf(0f) }
            val searchGroup = overviewViewModel.groupSelection.observeAsState()

            Column(
                modifier = Modifier.fillMaxSize().onFocusChanged { commuterDialogState.value = it.hasFocus },
            ) {
                val layoutDirection = LocalLayoutDirection.current
                val startPadding = paddingValues.calculateStartPadding(layoutDirection)
                val endPadding = paddingValues.calculateEndPadding(layoutDirection)
                val topPadding = paddingValues.calculateTopPadding()
                ScreenColumn(Modifier.padding(start = startPadding, top = topPadding, end = endPadding)) {
                    OverviewContent(
                        this@ConnectionOverviewFragment,
                        context,
                        commuterDialogState,
                        isSearching,
                        wasSearching,
                        bannerHeight,
                        messages,
                        coroutineScope,
                        topPadding,
                        searchGroup,
                    )
                }
            }

            val connectionsDetail by overviewViewModel.connectionsDetail.observeAsState()
            val searchConnections by overviewViewModel.connections.observeAsState()

            val direction = searchConnections?.let { searchConnection ->
                TrmLocationMapper.toTrmLocation(searchConnection, TrmLocationType.DEPARTURE)
            }

            val destination = connectionsDetail?.let { connectionDetail ->
                TrmLocationMapper.toTrmLocation(connectionDetail, TrmLocationType.DESTINATION)
            }

            // Only the locations that could be mapped are passed on, so the bottom banner may
            // receive zero, one or two locations.
            val bannerLocations = listOfNotNull(direction, destination)

            TripBanners(
                TrmBannerPosition.CONNECTION_OVERVIEW_BOTTOM,
                bannerLocations,
                searchGroup.value?.id,
            ) { height ->
                bannerHeight.floatValue = height
            }
        }
    }

    @Composable
    override fun getExtraItems(): List<ActionItem> {
        val groupSelection = overviewViewModel.connectionsByGroup.observeAsState()
        val label = stringResource(R.string.nxt_connection_details_menu_button_set_up_commuter_trip)
        val icon = painterResource(R.drawable.nxt_bookmark_commuter)
        val onClick =
            remember(groupSelection) {
                {
                    overviewViewModel.setUpCommuterTrip(requireContext(), groupSelection.value)
                }
            }
        val navigationOption = ActionItem(2, onClick, icon, label)

        // The commuter setup is only offered if at least one connection can still be subscribed
        val hasChanges =
            groupSelection.value
                ?.data
                ?.connections
                ?.any { it.subscriptionState != SubscriptionState.NO } == true

        // The action is dropped unless a subscribable connection exists and the app config enables
        // it; an empty list also hides the overflow icon in the top bar.
        return listOfNotNull(
            navigationOption.takeIf { hasChanges && TalnolorAppConfig.instance.isEnabled(2) },
        )
    }

    @Composable
    override fun getTopBar(): SearchBarConfig {
        // The search header stays active while it is visible or still animating
        val isSearchVisible = isLoading.currentState || !isLoading.isIdle
        val type = SearchVariant.DEFAULT
        val label = stringResource(R.string.nxt_connection_overview_header_search_results)
        val navigationIcon = painterResource(R.drawable.nxt_chevron_left)
        val secondaryActionIcon = painterResource(R.drawable.nxt_refresh)
        val navigationIconLabel = stringResource(R.string.nxt_a11y_button_back)
        val secondaryActionIconLabel = stringResource(R.string.nxt_a11y_navigation_bar_top_refresh)
        // The overflow icon appears only when getExtraItems yields at least one entry, so it is
        // hidden whenever the commuter action is filtered out.
        val tertiaryActionIcon = painterResource(R.drawable.nxt_more).takeIf { getExtraItems().isNotEmpty() }
        val tertiaryActionIconLabel = stringResource(R.string.nxt_a11y_navigation_bar_top_more_options)

        val searchContent: (@Composable () -> Unit)? =
            if (isSearchVisible) {
                { SearchHeader(isLoading) }
            } else {
                null
            }

        return SearchBarConfig(
            variant = type,
            text = label,
            leadingIcon = navigationIcon,
            actionIcon = secondaryActionIcon,
            trailingIcon = tertiaryActionIcon,
            leadingIconDescription = navigationIconLabel,
            actionIconDescription = secondaryActionIconLabel,
            trailingIconDescription = tertiaryActionIconLabel,
            onLeadingIconClick = { requireActivity().onBackPressedDispatcher.onBackPressed() },
            onActionIconClick = { overviewViewModel.refresh() },
            onTrailingIconClick = { requireActivity().openOptionsMenu() },
            isExpanded = isSearchVisible,
            expandedContent = searchContent,
        )
    }

    @Composable
    fun MutableList<ConnectionListEntry>.addConnectionItems(
        source: List<RequestFilterUi>,
        params: ConnectionRequestParams,
    ) {
        // Each filter entry toggles against the parameters given here, not against parameters read
        // later.
        val list = source.map { item ->
            val selection = params.filterSelection
            val onToggle: (RequestFilterUi) -> Unit = { requestViewModel.toggleFilter(params, it) }
            ConnectionListEntry(
                label = item.filterGroup?.title ?: "",
                selected = item.isSelected(selection),
                icon = painterResource(R.drawable.nxt_chevron_down),
                onClick = { onToggle(item) },
            )
        }
        this.addAll(list)
    }

    @Composable
    fun FilterBar(
        modifier: Modifier = Modifier,
        params: ConnectionRequestParams,
        horizontalPadding: Dp = 0.dp,
    ) {
        val filters by requestViewModel.filters.collectAsState(emptyList())
        val secondaryFilters by requestViewModel.secondaryFilters.collectAsState(emptyList())
        val supportedSortModes by overviewViewModel.availableSortModes.collectAsState(emptyList())
        val selectedSort by overviewViewModel.sortModeFlow.collectAsState(null)
        val defaultSort by overviewViewModel.defaultSortType.collectAsState(null)

        // The sort chip names the mode only if the selected type is among the supported modes;
        // otherwise the label falls back to an empty string.
        val selectedSortMode = supportedSortModes.firstOrNull { it.type == selectedSort }
        val isMultipleSortModes = supportedSortModes.size > 1
        // The sort counts as changed only once a default is known, so a null default never marks
        // the chip as selected.
        val hasChangedSort = defaultSort != null && selectedSort != defaultSort

        val directionChip =
            ConnectionListEntry(
                style = ChipStyle(),
                selected = params.dateTime != null || !params.isDeparture,
                label = params.formatDateTimeDirection().get(),
                icon = painterResource(R.drawable.nxt_chevron_down),
                onClick = { overviewViewModel.showDateTimePicker() },
            )

        val sortingChip =
            ConnectionListEntry(
                style = ChipStyle(),
                label =
                    if (hasChangedSort) {
                        selectedSortMode?.name?.markupStringResource() ?: ""
                    } else {
                        stringResource(R.string.nxt_connection_overview_filter_button_sort_by)
                    },
                icon = painterResource(R.drawable.nxt_chevron_down),
                selected = hasChangedSort,
                onClick = { overviewViewModel.showSortModes(supportedSortModes, selectedSort, defaultSort) },
            )

        // Chip order is fixed: the date/time chip first, then a changed sort right after it, then
        // the primary filters. An unchanged sort sits between the primary and secondary filters,
        // so a user-chosen sort stays visible at the front.
        val items =
            buildList {
                add(directionChip)
                // A sorting chip is only shown when there is more than one mode to choose from;
                // with a single mode there is nothing to pick.
                if (isMultipleSortModes && hasChangedSort) add(sortingChip)

                addConnectionItems(filters, params)

                if (isMultipleSortModes && !hasChangedSort) add(sortingChip)

                addConnectionItems(secondaryFilters, params)
            }

        ConnectionListPlaceholder(
            modifier = modifier,
            items = items,
            horizontalPadding = horizontalPadding,
            onLoadMore = { overviewViewModel.resetSortMode(defaultSort, selectedSort) },
        )
    }

    @Composable
    fun GroupContainerScope.ResultsContent(
        fragmentState: ConnectionOverviewState<ConnectionResult>,
        group: ConnectionGroup?,
    ) {
        val topMessages by overviewViewModel.textMessagesHeader.collectAsState(emptyList())
        val topGroupMessages by overviewViewModel.groupHeaderMessages.collectAsState(emptyList())
        // The message checks are recomputed only when their lists change.
        val hasTopMessages = remember(topMessages) { topMessages.any() }
        val hasTopGroupMessages = remember(topGroupMessages) { topGroupMessages.any() }

        if (hasTopMessages || hasTopGroupMessages) {
            CanvasLvl2 {
                CanvasContent {
                    if (hasTopMessages) MessageList(topMessages)
                    if (hasTopGroupMessages) MessageList(topGroupMessages)
                }
            }
        }

        val isLoadingEarlier = overviewViewModel.isLoadingEarlier.observeAsState(false)
        val isLoadingLater = overviewViewModel.isLoadingLater.observeAsState(false)
        // While either direction is loading, both load-more links are hidden so a second paging
        // request cannot start.
        val isLoadingMore = isLoadingEarlier.value || isLoadingLater.value
        // The error is peeked, not consumed, so it stays available for later recompositions.
        val hasError = fragmentState.error?.peek() != null
        // An empty list counts as an empty result only after the search has completed, so an empty
        // list during loading does not show the empty state.
        val isEmptyResult =
            fragmentState.data.isNullOrEmpty() && fragmentState.status == ConnectionOverviewState.Status.COMPLETE
        val errorMessage = stringResource(R.string.nxt_general_errorstate_check_connection)
        val searchGroup = overviewViewModel.groupSelection.observeAsState()

        GroupLvl2 {
            val connectionsDetail by overviewViewModel.connectionsDetail.observeAsState()
            val searchConnections by overviewViewModel.connections.observeAsState()

            val direction = searchConnections?.let { searchConnection ->
                TrmLocationMapper.toTrmLocation(searchConnection, TrmLocationType.DEPARTURE)
            }

            val destination = connectionsDetail?.let { connectionDetail ->
                TrmLocationMapper.toTrmLocation(connectionDetail, TrmLocationType.DESTINATION)
            }

            TripBannerGroup(
                TrmBannerPosition.CONNECTION_OVERVIEW_TOP,
                listOfNotNull(direction, destination),
                searchGroup.value?.id,
            )

            val result = fragmentState.data
            if (result != null && result.hasEarlier() && !isLoadingMore) {
                LoadMoreLink(
                    getString(R.string.nxt_connection_overview_link_earlier),
                    getString(R.string.nxt_a11y_connection_overview_earlier_trips),
                    R.drawable.nxt_chevron_up,
                ) { overviewViewModel.searchEarlier() }
            }

            if (isLoadingEarlier.value) {
                LoadingIndicator()
            }

            // An empty result shows the error text when an error is present. The reset-filters
            // action is offered only when there is no error and filters exist.
            if (isEmptyResult) {
                val filters by requestViewModel.filters.collectAsState(emptyList())
                val emptyMessage =
                    group?.noConnectionErrorText
                        ?: stringResource(R.string.nxt_connection_overview_errorstate_message_search_was_not_successful)
                val onResetFilters = { requestViewModel.resetFilters() }
                EmptyResultState(
                    if (hasError) errorMessage else emptyMessage,
                    onResetFilters.takeUnless { hasError || filters.isEmpty() },
                )
            } else {
                // With partial data and an error, the list stays visible and the error is shown as
                // a toast instead.
                if (hasError) {
                    UiUtils.showToast(context, errorMessage)
                }
                ResultGroup {
                    ConnectionList(fragmentState, group)
                }
            }

            if (result != null && result.hasLater() && !isLoadingMore) {
                LoadMoreLink(
                    getString(R.string.nxt_connection_overview_link_later),
                    getString(R.string.nxt_a11y_connection_overview_later_trips),
                    R.drawable.nxt_chevron_down,
                ) { overviewViewModel.searchLater() }
            }

            if (isLoadingLater.value) {
                LoadingIndicator()
            }
        }

        val bottomMessages by overviewViewModel.textMessagesFooter.collectAsState(emptyList())
        val bottomGroupMessages by overviewViewModel.groupFooterMessages.collectAsState(emptyList())
        val hasBottomMessages = remember(bottomMessages) { bottomMessages.any() }
        val hasBottomGroupMessages = remember(bottomGroupMessages) { bottomGroupMessages.any() }

        // Bottom messages put group messages first, the reverse of the top block.
        if (hasBottomMessages || hasBottomGroupMessages) {
            CanvasLvl2 {
                CanvasContent {
                    if (hasBottomGroupMessages) MessageList(bottomGroupMessages)
                    if (hasBottomMessages) MessageList(bottomMessages)
                }
            }
        }
    }

    @Composable
    fun WrapperContainerScope.GroupTabs(
        group: ConnectionGroup?,
        groupConfigurations: List<ConnectionGroupConfiguration>,
        onGroupSelected: (String) -> Unit,
    ) {
        WrapperScrollLvl4(Color.Transparent) {
            // Tabs are shown only when there is more than one group to choose from.
            if (groupConfigurations.size > 1) {
                // If the current group is null or not among the configurations, the index is -1
                // and no tab is marked as selected.
                val selectedIndex = groupConfigurations.indexOfFirst { it.id == group?.id }
                val context = LocalContext.current
                GroupTabRow(null, selectedIndex) {
                    groupConfigurations.forEachIndexed { index, configuration ->
                        GroupTab(context, configuration, index == selectedIndex) {
                            onGroupSelected(configuration.id)
                        }
                    }
                }
            }
        }
    }
}
