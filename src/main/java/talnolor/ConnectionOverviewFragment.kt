/*
 * Shows the connections found for a journey request and lets the user refine the request, sort the
 * results and page to earlier or later connections. A request view model holds the request
 * parameters and filters, and a second view model runs the searches per group and holds their
 * results, messages and loading flags. In onCreate the fragment registers listeners for answers
 * from the filter, sorting, via, date/time picker and details screens, feeds those answers into
 * one of the two view models, and sets up the request once from the arguments. Each result event
 * from the request starts a search. onViewCreated adds observers that refresh, reload or open the
 * sorting screen, and Content, FilterBar and ResultsContent render the chips, group tabs,
 * messages, results and banners.
 */
package talnolor

import android.os.Bundle
import android.view.View
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.os.BundleCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import de.talnolor.android.R
import haf.ConnectionOverviewViewModel
import de.talnolor.model.Connection
import de.talnolor.model.ConnectionGroupConfiguration
import de.talnolor.model.ConnectionResult
import de.talnolor.model.ConnectionSortMode
import de.talnolor.model.RequestFilter
import de.talnolor.trm.TrmBannerPosition
import de.talnolor.trm.TrmLocationType
import de.talnolor.utils.ConnectionLabel
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.JsonParcel
import de.talnolor.utils.StringUtils
import de.talnolor.utils.UiUtils
import de.talnolor.utils.formatDateTimeDirection
import de.talnolor.utils.get
import de.talnolor.utils.getResourceStringByName
import de.talnolor.utils.getTimeString
import de.talnolor.utils.livedata.multiMapLiveData
import de.talnolor.utils.livedata.observeEvent
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.json.Json
import kotlin.Unit

/**
 * Fragment, that shows a list of connection to a given request
 */
@Suppress("ktlint:standard:filename")
class ConnectionOverviewFragment : BaseComposeFragment() {
    override val screenType: DestinationInputType = DestinationInputType.CONNECTION_OVERVIEW

    val requestViewModel: RequestViewModel by viewModels()
    /**
     * A factory is needed because this view model takes the application in its constructor, which
     * the plain viewModels() call cannot supply.
     */
    val overviewViewModel: ConnectionOverviewViewModel by viewModels {
        viewModelFactory { initializer { ConnectionOverviewViewModel(requireActivity().application) } }
    }
    /**
     * Shared between the loading observer in onViewCreated, which only moves its targetState, and
     * getTopBar, which reads currentState and isIdle to keep the search header shown until the
     * transition has settled.
     */
    val isLoading = MutableTransitionState(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A filter selection replaces the request parameters as a whole. The changed request then
        // reaches the search through the request view model's result event.
        ConnectionFilterModal.setResultListener(this) { selection ->
            requestViewModel.updateRequestParams(selection)
        }

        // Sorting only reorders results, so it goes to the overview view model and leaves the
        // request untouched.
        setConnectionSortingResultListener(this) { selection ->
            overviewViewModel.setSortMode(selection)
        }

        setViaResultListener(this) { requestParams ->
            // The via screen answers without parameters when nothing could be read; the request
            // then stays as it is.
            if (requestParams != null) {
                requestViewModel.updateRequestParams(requestParams)
            }
        }

        // The fragment-scoped view model outlives recreation of the fragment, so the arguments are
        // read only the first time. After that the current, possibly edited, request is kept
        // instead of being reset to the one first handed over.
        if (!requestViewModel.isInitialized) {
            // Request parameters handed over as a JSON parcel, either as object or as serialized JSON
            val params =
                arguments?.let { args ->
                    when (val content = BundleCompat.getParcelable(args, "requestParams", JsonParcel::class.java)?.content) {
                        null -> null
                        is JsonParcel.Payload.FromSerializableX<*> -> content.data as ConnectionRequestParams?
                        is JsonParcel.Payload.FromBundle ->
                            content.json?.let { Json.decodeFromString(ConnectionRequestParams.serializer(), it) }
                    }
                }
            // Default ConnectionRequestParams are used both when nothing was handed over and when
            // the payload's JSON is null.
            requestViewModel.init(params ?: ConnectionRequestParams())
        }

        // Observed with the fragment itself rather than the view lifecycle, so a result event is
        // handled even while no view exists. Every event starts a new search with the parameters
        // it carries.
        requestViewModel.resultEvent.observeEvent(this) {
            overviewViewModel.startSearch(it)
        }

        // The date/time picker answers with the chosen time (none: now) and whether it is the
        // departure or the arrival time.
        parentFragmentManager.setFragmentResultListener("DateTimePicker.requestKey", this) { _, result ->
            val dateTime = BundleCompat.getParcelable(result, "ARG_SELECTED_DATETIME", JsonParcel::class.java)
                ?.unwrap(LocalDateTime.serializer())
            // A result without the direction flag is taken as a departure time, and a missing or
            // unreadable parcel passes a null time.
            requestViewModel.setDateTime(dateTime, result.getBoolean("ARG_IS_DEPARTURE", true))
        }

        // The details screen reports a saved trip here. The overview view model then raises
        // tripSavedEvent, which Content turns into a snackbar.
        setFragmentResultListener("ConnectionDetailsScreen.TRIP_SAVED") { _, _ ->
            overviewViewModel.onTripSaved()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Each time this observer fires, the results are fetched again for the current request.
        setRequestParamsObserver {
            overviewViewModel.refresh()
        }

        // Recombines the selected group, the connections and their details into one triple each
        // time any of the three changes, and hands it to the view model as banner context.
        multiMapLiveData(overviewViewModel.groupSelection, overviewViewModel.connections, overviewViewModel.connectionsDetail) { group, departure, destination ->
            Triple(group, departure, destination)
        }.observe(viewLifecycleOwner) {
            overviewViewModel.updateTrmContext(it)
        }

        // A reload event carries new parameters. These go back through the request view model,
        // whose result event then starts the search again.
        overviewViewModel.reloadEvent.observeEvent(viewLifecycleOwner) {
            requestViewModel.updateRequestParams(it)
        }

        // The search indicator of the top bar follows the searches of the groups.
        overviewViewModel.isLoading.observe(viewLifecycleOwner) {
            isLoading.targetState = it
        }

        // The sort chip's choice of modes opens the sorting screen, which answers through the
        // sorting result listener.
        overviewViewModel.sortModesEvent.observeEvent(viewLifecycleOwner) { arguments ->
            ViaRequestNavigator.of(this).showScreen(ConnectionSortingFragment().apply { this.arguments = arguments }, 7)
        }
    }

    /** Opens the date/time picker for the request's time (none: now) and direction. */
    fun showDateTimePicker() {
        // Without request parameters there is nothing to prefill, so the picker is not opened.
        val params = requestViewModel.requestParams.value ?: return
        val picker = DateTimePickerFragment.newInstance(
            params.dateTime ?: DateTimeUtils.nowAsSystemDateTime(),
            params.isDeparture,
        )
        ViaRequestNavigator.of(this).showScreen(picker, 7)
    }

    /** Opens the details of [connection], with the request it was found for. */
    fun showConnectionDetails(connection: Connection) {
        // The overview view model's parameters may still be null here and are passed on as they
        // are.
        val screen = ConnectionDetailsFragment.create(
            requireActivity(),
            connection,
            overviewViewModel.requestParams.value,
        )
        ViaRequestNavigator.of(this).showScreen(screen, 7)
    }

    @Composable
    override fun Content(paddingValues: PaddingValues) {
        val messages = overviewViewModel.generalError.observeAsState()
        val snackbarHostState = LocalSnackbarHostState.current
        val tripSavedMessage = stringResource(R.string.nxt_connection_details_text_trip_has_been_saved_in_my_trips)
        val tripSavedEvent = overviewViewModel.tripSavedEvent.observeAsState()

        // The effect restarts for each new event object, and the snackbar shows only when
        // consume() yields a value.
        LaunchedEffect(tripSavedEvent.value) {
            tripSavedEvent.value?.consume()?.let { snackbarHostState.showSnackbar(tripSavedMessage) }
        }

        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(AppTheme.colors.background.primary, RectangleShape)
                    .padding(bottom = paddingValues.calculateBottomPadding()),
        ) {
            val bannerHeight = remember { mutableFloatStateOf(0f) }
            val searchGroup = overviewViewModel.groupSelection.observeAsState()
            val groupConfigurations by overviewViewModel.groupsFlow.collectAsState(emptyList())
            val params by requestViewModel.requestParams.collectAsState()
            val fragmentState by overviewViewModel.connectionsByGroup.observeAsState(ConnectionOverviewState())

            val layoutDirection = LocalLayoutDirection.current
            val startPadding = paddingValues.calculateStartPadding(layoutDirection)
            val endPadding = paddingValues.calculateEndPadding(layoutDirection)
            val topPadding = paddingValues.calculateTopPadding()
            // Only start, top and end padding apply inside the scrolling column. The bottom
            // padding sits on the outer Box, so the banner stays above it as well.
            ScreenColumn(
                Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(start = startPadding, top = topPadding, end = endPadding),
            ) {
                // The filter chips appear only once request parameters exist.
                params?.let { FilterBar(params = it) }
                GroupTabs(searchGroup.value, groupConfigurations) { overviewViewModel.selectGroup(it) }
                // An error of loading the groups' configuration leaves nothing to search in.
                messages.value?.let { EmptyResultState(it, null) }
                GroupLvl2 {
                    ResultsContent(fragmentState, searchGroup.value)
                }
                // The bottom banner covers the end of the list, so the list ends above it.
                Spacer(Modifier.height(with(LocalDensity.current) { bannerHeight.floatValue.toDp() }))
            }

            val connectionsDetail by overviewViewModel.connectionsDetail.observeAsState()
            val searchConnections by overviewViewModel.connections.observeAsState()

            // The departure location comes from the connections and the destination from their
            // details. Either one is left out while its source is null.
            val direction = searchConnections?.let { searchConnection ->
                TrmLocationMapper.toTrmLocation(searchConnection, TrmLocationType.DEPARTURE)
            }

            val destination = connectionsDetail?.let { connectionDetail ->
                TrmLocationMapper.toTrmLocation(connectionDetail, TrmLocationType.DESTINATION)
            }

            // Gives zero to two banner locations. For example, with no details loaded yet, only
            // the departure location remains.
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
        // The extra items follow the result state of the currently selected group.
        val groupSelection = overviewViewModel.connectionsByGroup.observeAsState()
        val label = stringResource(R.string.nxt_connection_details_menu_button_set_up_commuter_trip)
        val icon = painterResource(R.drawable.nxt_bookmark_commuter)
        // Keyed on the State object rather than its value, so a single lambda reads
        // groupSelection.value at click time and sees the newest result.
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

        // The item is returned only when hasChanges holds and the app configuration's isEnabled
        // check passes; otherwise the list is empty.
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
        // Calls getExtraItems during composition, so the overflow icon is null, and therefore
        // hidden, whenever that list is empty.
        val tertiaryActionIcon = painterResource(R.drawable.nxt_more).takeIf { getExtraItems().isNotEmpty() }
        val tertiaryActionIconLabel = stringResource(R.string.nxt_a11y_navigation_bar_top_more_options)

        // The expanded header content exists only while the search header should be shown, and it
        // animates with the same isLoading state.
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

    /**
     * Turns each filter into a chip and appends it to the receiver list in source order. A filter
     * without UI text gets an empty label.
     */
    fun MutableList<ChipConfig>.addConnectionItems(
        source: List<RequestFilter>,
        params: ConnectionRequestParams,
        icon: Painter,
    ) {
        // A chip is selected when its filter is complete for the request's integer options.
        // Tapping it toggles that filter through the request view model, based on the params
        // captured at composition.
        val selection = params.getIntegerOptions()
        val list = source.map { item ->
            ChipConfig(
                label = item.ui?.text ?: "",
                isSelected = item.isComplete(selection),
                rightIcon = icon,
                action = { requestViewModel.toggleFilter(params, item) },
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
        val context = LocalContext.current

        // Null when the chosen sort type is not among the supported modes, which leaves the
        // changed-sort label empty.
        val selectedSortMode = supportedSortModes.firstOrNull { it.type == selectedSort }
        val isMultipleSortModes = supportedSortModes.size > 1
        // The sort counts as changed only once a default is known. While defaultSort is still
        // null, the chip shows the generic label and is not selected.
        val hasChangedSort = defaultSort != null && selectedSort != defaultSort
        val chevron = painterResource(R.drawable.nxt_chevron_down)

        val directionChip =
            ChipConfig(
                isSelected = params.dateTime != null || !params.isDeparture,
                label = params.formatDateTimeDirection().get(),
                rightIcon = chevron,
                action = { showDateTimePicker() },
            )

        val sortingChip =
            ChipConfig(
                label =
                    if (hasChangedSort) {
                        // The chosen mode's name is passed as both arguments to the resource
                        // lookup.
                        selectedSortMode?.name?.let { context.getResourceStringByName(it, it) } ?: ""
                    } else {
                        stringResource(R.string.nxt_connection_overview_filter_button_sort_by)
                    },
                rightIcon = chevron,
                isSelected = hasChangedSort,
                action = { overviewViewModel.showSortModes(supportedSortModes, selectedSort, defaultSort) },
            )

        // Chip order depends on the sort state. With several modes and a changed sort, the order
        // is direction, sort, primary filters, secondary filters. With an unchanged sort it is
        // direction, primary filters, sort, secondary filters. With one mode or none there is no
        // sort chip.
        val items =
            buildList {
                add(directionChip)
                if (isMultipleSortModes && hasChangedSort) add(sortingChip)

                addConnectionItems(filters, params, chevron)

                if (isMultipleSortModes && !hasChangedSort) add(sortingChip)

                addConnectionItems(secondaryFilters, params, chevron)
            }

        FilterChipRow(
            modifier = modifier,
            items = items,
            horizontalPadding = horizontalPadding,
            onReset = { overviewViewModel.resetSortMode(defaultSort, selectedSort) },
        )
    }

    @Composable
    fun CanvasHostScope.ResultsContent(
        fragmentState: ConnectionOverviewState<ConnectionResult>,
        group: ConnectionGroup?,
    ) {
        val context = LocalContext.current
        val topMessages by overviewViewModel.textMessagesHeader.collectAsState(emptyList())
        val topGroupMessages by overviewViewModel.groupHeaderMessages.collectAsState(emptyList())
        val hasTopMessages = remember(topMessages) { topMessages.any() }
        val hasTopGroupMessages = remember(topGroupMessages) { topGroupMessages.any() }

        if (hasTopMessages || hasTopGroupMessages) {
            CanvasLvl2 {
                Column {
                    if (hasTopMessages) MessageList(topMessages)
                    if (hasTopGroupMessages) MessageList(topGroupMessages)
                }
            }
        }

        val isLoadingEarlier = overviewViewModel.isLoadingEarlier.observeAsState(false)
        val isLoadingLater = overviewViewModel.isLoadingLater.observeAsState(false)
        // Both paging links hide while either direction is loading, so only one extra search runs
        // at a time.
        val isLoadingMore = isLoadingEarlier.value || isLoadingLater.value
        // peek reads the error without consuming it, so the error stays in place for the toast
        // effect and for later recompositions.
        val hasError = fragmentState.error?.peek() != null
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

            if (isEmptyResult) {
                val filters by requestViewModel.filters.collectAsState(emptyList())
                val emptyMessage =
                    group?.noConnectionErrorText
                        ?: stringResource(R.string.nxt_connection_overview_errorstate_message_search_was_not_successful)
                val onResetFilters = { requestViewModel.resetFilters() }
                // When the search failed, the connection error replaces the empty message and no
                // reset action is offered. Otherwise resetting filters is offered only if filters
                // exist. For example, COMPLETE with no data and an error shows the error text with
                // no reset action.
                EmptyResultState(
                    if (hasError) errorMessage else emptyMessage,
                    onResetFilters.takeUnless { hasError || filters.isEmpty() },
                )
            } else {
                if (hasError) {
                    // Keyed on the error object, so the toast shows once per error and not on
                    // every recomposition.
                    LaunchedEffect(fragmentState.error) {
                        UiUtils.showToast(context, errorMessage)
                    }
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

        if (hasBottomMessages || hasBottomGroupMessages) {
            CanvasLvl2 {
                Column {
                    if (hasBottomGroupMessages) MessageList(bottomGroupMessages)
                    if (hasBottomMessages) MessageList(bottomMessages)
                }
            }
        }
    }

    /**
     * The connections of the group's result, each with its times, duration, transfers and the
     * labels it carries; a click opens its details.
     */
    @Composable
    fun ConnectionList(
        fragmentState: ConnectionOverviewState<ConnectionResult>,
        group: ConnectionGroup?,
    ) {
        // Nothing is drawn until a result exists.
        val connections = fragmentState.data ?: return
        val labels by overviewViewModel.labels.collectAsState(emptyMap())
        for (connection in connections) {
            // Collects the labels whose connection collections contain this connection. For
            // example, {A: [c1, c2], B: [c2]} gives c2 the labels A and B and gives c1 only A.
            val connectionLabels = remember(connection, labels) {
                labels.filterValues { connection in it }.keys
            }
            ConnectionEntry(connection, connectionLabels, PaddingValues(16.dp)) { showConnectionDetails(connection) }
        }
    }

    @Composable
    fun GroupTabs(
        group: ConnectionGroup?,
        groupConfigurations: List<ConnectionGroupConfiguration>,
        onGroupSelected: (String) -> Unit,
    ) {
        // Tabs appear only with two or more configured groups.
        if (groupConfigurations.size > 1) {
            // The index is -1 when no group is selected or the selected id is not among the
            // configurations.
            val selectedIndex = groupConfigurations.indexOfFirst { it.id == group?.id }
            Box(Modifier.fillMaxWidth().background(Color.Transparent)) {
                GroupTabRow(groupConfigurations, selectedIndex, onGroupSelected)
            }
        }
    }
}
