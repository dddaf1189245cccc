/*
 * Runs the connection overview screen. A request passed to searchCluster is stored in
 * requestParamsState and searched in per-group repositories, and their result flows feed the
 * LiveData and Flow outputs the screen observes. loadGroups builds the group data once, lazily and
 * under the mutex, from the app container's group configurations. withGroups launches work in the
 * view model scope, and only after that load succeeds. groupsState and selectedGroupState together
 * pick the shown group, and most outputs switch to its repository through flatMapLatest, so a new
 * selection drops the older subscription. One-shot actions such as search, reload, the sort screen
 * and a saved trip travel as Event values in MutableLiveData.
 */
package haf

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import de.talnolor.data.history.History
import de.talnolor.data.history.SmartLocation
import de.talnolor.model.Connection
import de.talnolor.model.ConnectionGroupConfigurations
import de.talnolor.model.ConnectionResult
import de.talnolor.model.ConnectionSortMode
import de.talnolor.model.Location
import de.talnolor.model.Message
import de.talnolor.shortcuts.ShortcutCandidate
import de.talnolor.shortcuts.ShortcutType
import de.talnolor.utils.ConnectionLabel
import de.talnolor.utils.JsonParcel
import de.talnolor.utils.getLabelBoard
import de.talnolor.utils.getTextMessagesForContainer
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.setEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.ListSerializer
import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import talnolor.AbstractDelegate
import talnolor.AppContainer
import talnolor.BaseConnectionRepository
import talnolor.ConnectionGroup
import talnolor.ConnectionGroupPreferences
import talnolor.ConnectionOverviewState
import talnolor.ConnectionListProvider
import talnolor.ConnectionRequestParams
import talnolor.ConnectionSelector
import talnolor.ConnectionSortType
import talnolor.DynamicShortcutUpdater
import talnolor.HciConnectionDataSource
import talnolor.ItemProvider
import talnolor.ItemSelector
import talnolor.MessageMappings
import talnolor.CommuterNotificationsSettingsScreen
import talnolor.RawConnectionRepository
import talnolor.ViewNavigationHost
import talnolor.TrmServiceHolder
import talnolor.withSlot
import talnolor.ShortcutRepository
import talnolor.toBuilder

/**
 * The optional dispatcher is passed to each ConnectionSelector that createGroups builds; no other
 * shown code uses it.
 */
class ConnectionOverviewViewModel(application: Application, val dispatcher: CoroutineDispatcher? = null) : AndroidViewModel(application) {

    /**
     * Supplies the text messages for the header, footer and group containers below.
     */
    val messageMappings: MessageMappings = MessageMappings.getInstance(application)

    /**
     * The request last accepted by searchCluster. It is null before the first search and again
     * after refresh, so that the same request no longer matches the isSameRoute check.
     */
    val requestParamsState = MutableLiveData<ConnectionRequestParams?>(null)
    val requestParams: LiveData<ConnectionRequestParams?> = requestParamsState

    /** The departure location of the request; with [connectionsDetail], the overview's TRM context. */
    val connections = requestParams.map { it?.start }.distinctUntilChanged()

    /** The destination of the request. */
    val connectionsDetail = requestParams.map { it?.destination }.distinctUntilChanged()
    /**
     * True only when a request with both a start and a destination is set; a null request gives
     * false.
     */
    val hasLocations = requestParams.map { it != null && it.start != null && it.destination != null }

    /**
     * The connection the user picked, together with its group id; the second init block refreshes
     * it from new results.
     */
    val selectedConnectionState = MutableStateFlow<SelectedConnection?>(null)
    /**
     * Null until loadGroups succeeds, and set only by it. Every flowForGroups output emits its
     * initial value while it is null.
     */
    val groupsState = MutableStateFlow<GroupData?>(null)

    /**
     * Lets only one loadGroups run at a time, so concurrent withGroups calls build the group data
     * only once.
     */
    val mutex = Mutex()

    val loadingEventState = MutableLiveData<Event<Boolean>>()
    val loadingEvent: LiveData<Event<Boolean>> = loadingEventState

    /**
     * startSearch puts a deferred request here instead of searching it; the observer decides when
     * to search.
     */
    val searchEventState = MutableLiveData<Event<ConnectionRequestParams>>()

    val errorState = MutableStateFlow<String?>(null)
    /**
     * Holds the message of a failed group configuration load; loadGroups clears it before each new
     * attempt.
     */
    val messageState = MutableStateFlow<String?>(null)

    /**
     * Prefers errorState: with error null and message "x" it emits "x"; with both null it emits
     * null.
     */
    val generalError = combine(errorState, messageState) { error, message -> error ?: message }.asLiveData()

    /**
     * The loader's group list, or an empty list when the loader yields null.
     */
    val groupsFlow = AppContainer.getInstance().connectionGroupConfigs.loader.map { it?.groups ?: emptyList() }

    /**
     * Set only by selectGroup; while it is null, the selection restored in GroupData applies.
     */
    val selectedGroupState = MutableStateFlow<ConnectionGroup?>(null)

    val groupSelection: LiveData<ConnectionGroup?>
    /**
     * The result state of the selected group's repository; it is an empty state while there is no
     * group data or no repository for the id.
     */
    val connectionsByGroup: LiveData<ConnectionOverviewState<ConnectionResult>>
    /** The labels of the selected group's connections: for each label, the connections it marks. */
    val labels: Flow<Map<ConnectionLabel, Set<Connection>>>
    val textMessagesHeader: Flow<List<AbstractDelegate>>
    val textMessagesFooter: Flow<List<AbstractDelegate>>
    val groupHeaderMessages: Flow<List<AbstractDelegate>>
    val groupFooterMessages: Flow<List<AbstractDelegate>>
    val isLoading: LiveData<Boolean>

    /** Whether the selected group loads the connections before its loaded ones. */
    val isLoadingEarlier: LiveData<Boolean>

    /** Whether the selected group loads the connections after its loaded ones. */
    val isLoadingLater: LiveData<Boolean>
    /**
     * True once the selected group's state holds data, even an empty list. isEmptyResult is true
     * only when that data is present and empty.
     */
    val hasResult: LiveData<Boolean>
    val isEmptyResult: LiveData<Boolean>

    init {
        // An explicitly chosen group wins over the one restored from the preferences
        val groupSelectionFlow = combine(selectedGroupState, groupsState) { selected, groups ->
            selected ?: groups?.groupSelection
        }
        groupSelection = groupSelectionFlow.asLiveData()

        // flatMapLatest cancels the previous group's result stream as soon as the selection or the
        // group data changes.
        val groupResult = groupSelectionFlow.flatMapLatest { group -> groupResultFlow(group?.id) }
        connectionsByGroup = groupResult.asLiveData()

        // Recomputed whenever either the result or the config properties change.
        labels = combine(groupResult.map { it.data }, AppContainer.getInstance().configSource) { result, properties ->
            val labelBoard = if (result != null) {
                val enabledLabels = ConnectionLabel.entries.toMutableList()
                // The property is a comma-separated list of label enum names, matched exactly with
                // no trimming: "A,B" removes A and B, but "A, B" leaves " B" unmatched and B stays
                // enabled.
                val disabledLabels = properties["disableConnectionLabels"]
                for (name in (disabledLabels ?: "").split(",")) {
                    enabledLabels.removeIf { it.name == name }
                }
                result.getLabelBoard(enabledLabels.toSet())
            } else {
                null
            }
            // A missing result yields an empty map rather than null, so observers always get a
            // map.
            labelBoard ?: emptyMap()
        }

        // Spans all raw repositories of the group data, not only the selected group. Any
        // repository's new state rebuilds the holder, and states whose data is not a
        // ConnectionListProvider are left out.
        val messageHolder = groupsState.flatMapLatest { groups ->
            val repositories = groups?.rawRepositories ?: emptyList()
            combine(repositories.map { it.resultState }) { states ->
                GroupMessageHolder(states.mapNotNullTo(ArrayList()) { it.data as? ConnectionListProvider })
            }
        }
        // Header and footer messages draw on every request's provider; the group header and footer
        // below use only the selected group's result.
        textMessagesHeader = messageHolder.map {
            messageMappings.getTextMessagesForContainer(it, "NXT_ConnectionOverviewHeader")
        }
        textMessagesFooter = messageHolder.map {
            messageMappings.getTextMessagesForContainer(it, "NXT_ConnectionOverviewFooter")
        }
        groupHeaderMessages = connectionsByGroup.asFlow().map { state ->
            messageMappings.getTextMessagesForContainer(state.data as ConnectionListProvider?, "NXT_ConnectionOverviewGroupHeader")
        }
        groupFooterMessages = connectionsByGroup.asFlow().map { state ->
            messageMappings.getTextMessagesForContainer(state.data as ConnectionListProvider?, "NXT_ConnectionOverviewGroupFooter")
        }

        // Covers every entry of groupRepositories, including hidden sub groups; it is false before
        // the group data exists.
        isLoading = flowForGroups(false) { groups ->
            combine(groups.groupRepositories.values.map { it.resultState }) { states ->
                states.any { it.loading }
            }
        }.asLiveData()

        // Only a ConnectionSelector exposes these flags; any other repository, or a missing one,
        // gives false.
        isLoadingEarlier = groupSelectionFlow.flatMapLatest { group ->
            flowForGroups(false) { groups -> (group?.let { groups.groupRepositories[it.id] } as? ConnectionSelector)?.isLoadingEarlier ?: flowOf(false) }
        }.asLiveData()
        isLoadingLater = groupSelectionFlow.flatMapLatest { group ->
            flowForGroups(false) { groups -> (group?.let { groups.groupRepositories[it.id] } as? ConnectionSelector)?.isLoadingLater ?: flowOf(false) }
        }.asLiveData()

        // hasResult and isEmptyResult each subscribe to the selected group's result separately
        // from connectionsByGroup.
        hasResult = groupSelectionFlow.flatMapLatest { group ->
            groupResultFlow(group?.id).map { it.data != null }
        }.asLiveData()
        isEmptyResult = groupSelectionFlow.flatMapLatest { group ->
            groupResultFlow(group?.id).map { it.data?.isEmpty() == true }
        }.asLiveData()
    }

    val reloadEventState = MutableLiveData<Event<ConnectionRequestParams>>()

    /** Fires with the parameters of the request to search again, see [refresh]. */
    val reloadEvent: LiveData<Event<ConnectionRequestParams>> = reloadEventState

    /**
     * Searches the current request again: its parameters are handed back through [reloadEvent],
     * and since they no longer count as the current request, [searchCluster] runs them anew.
     */
    fun refresh() {
        // Without a current request, nothing fires.
        val params = requestParamsState.value ?: return
        requestParamsState.value = null
        reloadEventState.setEvent(params)
    }

    /** Loads the connections before the selected group's loaded ones. */
    fun searchEarlier() {
        // Acts on GroupData.groupSelection, which selectGroup keeps in step with
        // selectedGroupState. The first call may trigger the group load, and a missing repository
        // for the id does nothing.
        withGroups { groups -> groups.groupRepositories[groups.groupSelection.id]?.searchEarlier() }
    }

    /** Loads the connections after the selected group's loaded ones. */
    fun searchLater() {
        withGroups { groups -> groups.groupRepositories[groups.groupSelection.id]?.searchLater() }
    }

    /**
     * Selects the group [groupId] (kept across starts as the configuration allows) and searches
     * the current request in it.
     */
    fun selectGroup(groupId: String) {
        withGroups { groups ->
            val group = groups.groups.firstOrNull { it.id == groupId } ?: return@withGroups
            // GroupData.groupSelection steers forEachRepository and searchEarlier/searchLater,
            // while selectedGroupState drives the observed flows, so both must change together.
            groups.groupSelection = group
            selectedGroupState.value = group
            val preferences = ConnectionGroupPreferences.getInstance()
            preferences.selectedGroupId = group.id
            // createGroups reads this stored id back only when rememberSelection is set.
            preferences.storage.put("selectedGroupId", group.id)
            val params = requestParamsState.value
            // Without a current request, only the selection changes.
            if (params != null) {
                // This also searches the auto-send repositories again, and only the visible sub
                // groups.
                forEachRepository(groups, false) { it.search(params) }
            }
        }
    }

    val tripSavedEventState = MutableLiveData<Event<Unit>>()

    /** Fires once for each trip that the details screen reports as saved to the user's trips. */
    val tripSavedEvent: LiveData<Event<Unit>> = tripSavedEventState

    fun onTripSaved() {
        tripSavedEventState.setEvent()
    }

    /**
     * Takes the first non-null sort type in the iteration order of the group repository HashMap,
     * which is not the order of insertion. It is null before the group data exists.
     */
    val defaultSortType: Flow<ConnectionSortType?> = flowForGroups<ConnectionSortType?>(null) { groups ->
        combine(groups.groupRepositories.values.map { it.sortTypeFlow() }) { sortTypes ->
            sortTypes.firstOrNull { it != null }
        }
    }.distinctUntilChanged()

    /**
     * These modes come from the first configured group only (see createGroups); the list is empty
     * before loading.
     */
    val availableSortModes: Flow<List<ConnectionSortMode>> = groupsState.map { it?.availableSortModes ?: emptyList() }

    /** The sort type that the user chose; null for the group's default. */
    val selectedSortState = MutableStateFlow<ConnectionSortType?>(null)

    /** The sort type in use: the chosen one, else the group's default. */
    val sortModeFlow: Flow<ConnectionSortType?> = combine(selectedSortState, defaultSortType) { selected, default ->
        selected ?: default
    }

    /**
     * Passing null goes back to the group's default through sortModeFlow.
     */
    fun setSortMode(sortType: ConnectionSortType?) {
        selectedSortState.value = sortType
    }

    val sortModesEventState = MutableLiveData<Event<Bundle>>()

    /**
     * Fires with the arguments of the sorting screen (ConnectionSortingFragment) to open, see
     * [showSortModes]; its answer comes back through setConnectionSortingResultListener.
     */
    val sortModesEvent: LiveData<Event<Bundle>> = sortModesEventState

    /**
     * Offers [modes] to choose from, with [selected] marked and [default] as the mode that a reset
     * goes back to. A mode that is unknown leaves its argument out.
     */
    fun showSortModes(modes: List<ConnectionSortMode>, selected: ConnectionSortType?, default: ConnectionSortType?) {
        val arguments = Bundle().apply {
            // The modes travel as a JSON parcel built with the list serializer of
            // ConnectionSortMode.
            putParcelable(
                "ARG_SORTING_MODES",
                JsonParcel(JsonParcel.Payload.FromSerializableX(modes, ListSerializer(ConnectionSortMode.serializer()))),
            )
            if (default != null) {
                // Sort types are passed by their enum name.
                putString("ARG_DEFAULT_SORTING_MODE", default.name)
            }
            if (selected != null) {
                putString("ARG_SORTING_SELECTION", selected.name)
            }
        }
        sortModesEventState.setEvent(arguments)
    }

    /**
     * Hands the TRM service the context of the shown result, by which it picks its banners: a
     * change of the group, the departure or the destination drops the parameters of the earlier
     * context, and the group goes in as the "haf_con_cluster" parameter, as the banners set it.
     * The departure and the destination reach the service with each banner request.
     */
    fun updateTrmContext(context: Triple<ConnectionGroup?, Location?, Location?>) {
        // Without a TRM service, the call does nothing.
        val service = TrmServiceHolder.service() ?: return
        // The temp params are cleared on every call, so a null group leaves the service with no
        // temp params. Only the group part of the Triple is used here.
        service.clearTempParams()
        context.first?.let { service.setTempParam("haf_con_cluster", it.id) }
    }

    /**
     * Opens the commuter trip setup (CommuterNotificationsSettingsScreen) for the connection of
     * [state]'s result that departs first; with an earlier tie the first one wins. Without
     * connections nothing is opened.
     */
    fun setUpCommuterTrip(context: Context, state: ConnectionOverviewState<ConnectionResult>?) {
        val connections = state?.data ?: return
        // The ordering key comes from withSlot, applied to the departure date and the departure
        // location's departure time.
        val earliest = connections.minByOrNull { it.departureDate.withSlot(it.getDepartureLocation().departureTime) } ?: return
        (context as ViewNavigationHost).provideSource()
            .showScreen(CommuterNotificationsSettingsScreen.getInstance(earliest), 7)
    }

    /** Goes back to the group's default sort type when [selected] differs from [default]. */
    fun resetSortMode(default: ConnectionSortType?, selected: ConnectionSortType?) {
        // When the user explicitly chose the default type, the choice is kept, since it already
        // matches.
        if (selected != default) {
            selectedSortState.value = null
        }
    }

    /** The selected connection, taken anew from each new result of its group. */
    val selectedConnection: LiveData<SelectedConnection?>

    init {
        // transformLatest cancels the collection on the previous repository when the selection or
        // the group data changes.
        selectedConnection = combine(selectedConnectionState, groupsState) { selected, groups -> selected to groups }
            .transformLatest<Pair<SelectedConnection?, GroupData?>, SelectedConnection?> { (selected, groups) ->
                if (selected != null && groups != null) {
                    val repository = groups.groupRepositories[selected.groupId]
                    // With no repository for the stored group id, nothing is emitted and
                    // selectedConnection keeps its last value.
                    if (repository != null) {
                        // Emits again for every new result state of that repository.
                        repository.resultState.collectLatest { state ->
                            val result = state.data
                            var refreshedConnection = selected.connection
                            // Takes over the selected connection from the new result where it is there
                            if (result != null && !result.isEmpty()) {
                                for (connection in result) {
                                    // Matches by id and takes the first hit; without a hit, the
                                    // earlier connection object is kept.
                                    if (connection.id == selected.connection.id) {
                                        refreshedConnection = connection
                                        break
                                    }
                                }
                            }
                            emit(SelectedConnection(selected.groupId, refreshedConnection))
                        }
                    }
                } else {
                    // A null selection emits null, and a selection without group data is emitted
                    // as it is.
                    emit(selected)
                }
            }
            .asLiveData()
    }

    /**
     * Runs [action] for the auto-send repositories, the selected group and its sub groups,
     * hidden sub groups only if [includeHidden] is set.
     */
    suspend fun forEachRepository(groups: GroupData, includeHidden: Boolean, action: suspend (ItemSelector<*>) -> Unit) {
        // The order is auto-send repositories, then the selected group, then its sub groups in
        // configuration order; a sub group with no repository is skipped.
        for (repository in groups.autoSendRepositories) {
            action(repository)
        }
        val groupRepository = groups.groupRepositories[groups.groupSelection.id]
        if (groupRepository != null) {
            action(groupRepository)
        }
        for (subGroup in groups.groupSelection.subGroups.filter { includeHidden || it.visible }) {
            val repository = groups.groupRepositories[subGroup.id]
            if (repository != null) {
                action(repository)
            }
        }
    }

    suspend fun loadGroups(): GroupData? {
        mutex.withLock {
            val loaded = groupsState.value
            // Once built, the group data is reused and never rebuilt.
            if (loaded != null) {
                return loaded
            }
            messageState.value = null
            val repository = AppContainer.getInstance()
            // runCatching also catches cancellation, hence the rethrow below, which keeps
            // coroutine cancellation working.
            val result = runCatching { repository.loadOnce(repository.connectionGroupConfigs) as ConnectionGroupConfigurations? }
            val error = result.exceptionOrNull()
            if (error is CancellationException) {
                throw error
            }
            // groupsState stays null after a failure or a null configuration, so the next call
            // tries again.
            if (error != null) {
                messageState.value = error.message
                return null
            }
            val groups = result.getOrNull()?.let { createGroups(it) }
            groupsState.value = groups
            return groups
        }
    }

    fun startSearch(requestParams: ConnectionRequestParams, deferred: Boolean = false) {
        // A deferred request only fires searchEventState; no search runs here.
        if (deferred) {
            searchEventState.setEvent(requestParams)
            return
        }
        searchCluster(requestParams)
    }

    fun <T> flowForGroups(initial: T, block: suspend (GroupData) -> Flow<T>): Flow<T> {
        // Switches to the flow built for the newest group data; without group data it emits only
        // the initial value.
        return groupsState.flatMapLatest { groups ->
            if (groups != null) block(groups) else flowOf(initial)
        }
    }

    fun groupResultFlow(groupId: String?): Flow<ConnectionOverviewState<ConnectionResult>> {
        // A null or unknown group id gives an empty state rather than no emission.
        return flowForGroups(ConnectionOverviewState<ConnectionResult>()) { groups ->
            val repository = if (groupId != null) groups.groupRepositories[groupId] else null
            repository?.resultState ?: flowOf(ConnectionOverviewState<ConnectionResult>())
        }
    }

    fun searchCluster(requestParams: ConnectionRequestParams) {
        val start = requestParams.start
        val target = requestParams.destination
        val params = if (start != null && target != null) {
            val startLocation = History.getSmartLocation(start)
            val targetLocation = History.getSmartLocation(target)
            // Preferred stations are added only when either location has some. For example, a
            // start with [A] and a target with none gives a copy with preferredStartStations [A]
            // and empty preferredDestinationStations.
            if (startLocation.preferredStations.isNotEmpty() || targetLocation.preferredStations.isNotEmpty()) {
                requestParams.copy(
                    preferredStartStations = startLocation.preferredStations,
                    preferredDestinationStations = targetLocation.preferredStations
                )
            } else {
                requestParams
            }
        } else {
            requestParams
        }
        // The same route as the current request returns without a search; refresh clears the
        // current request first, so that it passes this check.
        if (params.isSameRoute(requestParamsState.value)) {
            return
        }
        // This is set before the groups load, so observers see the new request at once.
        requestParamsState.value = params
        withGroups { groups ->
            for (repository in groups.groupRepositories.values) {
                repository.clear()
            }
            // Only a fresh search goes into the history and shortcuts; a reconstruction or a
            // request of another type skips this step.
            if (params.reconstructionContext == null && params.requestType == ConnectionRequestType.NORMAL) {
                val request = params.toBuilder()
                History.add(request)
                val application = getApplication<Application>()
                val shortcutRepository = ShortcutRepository(application)
                // Without a target there is no location shortcut; only the request shortcut
                // applies.
                val location = params.destination?.let { SmartLocation(it) }
                // A destination found in the quick-access history gets a take-me-there shortcut,
                // but only when the location is complete; otherwise the request shortcut below
                // applies.
                if (location != null && History.getQuickAccessLocationHistory().getItem(location) != null) {
                    if (location.isComplete()) {
                        shortcutRepository.addTakeMeThereShortcut(location)
                    }
                } else {
                    // The request's history entry gives the shortcut its key; a request that the
                    // history did not accept gets no shortcut.
                    val historyItem = History.getConnectionRequestHistory().getItem(request)
                    if (historyItem != null) {
                        val key = historyItem.key
                        // The shortcut id derives from the history key; the payload is the
                        // request's query string and the last usage is now.
                        val candidate = ShortcutCandidate(ShortcutType.createId(key), ShortcutType.CONNECTION, key).apply {
                            payload = request.toQueryString(0)
                            lastUsage = Date()
                        }
                        shortcutRepository.db.addShortcuts(arrayOf(candidate))
                        // The shortcut database is synced to the dynamic shortcuts right after the
                        // new entry is added.
                        DynamicShortcutUpdater(application, shortcutRepository.db).syncShortcuts(null)
                    }
                }
            }
            forEachRepository(groups, false) { it.search(params) }
        }
    }

    fun createGroups(configurations: ConnectionGroupConfigurations): GroupData {
        val application = getApplication<Application>()
        val dataSource = HciConnectionDataSource(application)
        val autoSendRepositories = ArrayList<RawConnectionRepository>()
        val rawRepositories = ArrayList<RawConnectionRepository>()
        for (configuration in configurations.requests) {
            // There is one raw repository per request configuration, and the list is shared by
            // every selector built below.
            val repository = RawConnectionRepository(dataSource, configuration.id)
            if (configuration.isAutosend) {
                autoSendRepositories.add(repository)
            }
            rawRepositories.add(repository)
        }
        val groupRepositories = HashMap<String, BaseConnectionRepository>()
        // Top-level groups are keyed by their id; the children are added in the loop further down.
        groupRepositories.putAll(configurations.groups.associate {
            it.id to ConnectionSelector(it, rawRepositories, dispatcher)
        })

        val subGroups = configurations.groups.flatMap { it.children }
        var subGroupVisibility: Map<String, Boolean>
        if (subGroups.isEmpty()) {
            subGroupVisibility = emptyMap()
        } else {
            subGroupVisibility = subGroups.mapNotNull { subGroup ->
                val value = ConnectionGroupPreferences.getInstance().storage.get("subGroupVisible_" + subGroup.id)
                // A stored "1" means visible and any other stored value means hidden; sub groups
                // with nothing stored are left out of the map.
                val visible = if (value == null) null else value == "1"
                if (visible != null) subGroup.id to visible else null
            }.toMap()
            // Defaults apply only when no sub group has a stored value. Once any one does, sub
            // groups without a value fall back to hidden at the SubGroup creation below.
            if (subGroupVisibility.isEmpty()) {
                // Nothing stored yet: show the sub groups sharing requests with the auto-send ones
                val autoSendIds = configurations.requests.filter { it.isAutosend }.map { it.id }
                // Example: auto-send request r1, with S1 using [r1,r2], S2 using [r2] and S3 using
                // [r3]. The related requests are {r1,r2}, so S1 and S2 become visible and S3
                // hidden.
                val relatedRequestIds = subGroups
                    .filter { subGroup -> subGroup.requestIds.any { it in autoSendIds } }
                    .flatMap { it.requestIds }
                    .toSet()
                val visibleIds = subGroups
                    .filter { subGroup -> subGroup.requestIds.any { it in relatedRequestIds } }
                    .map { it.id }
                val defaults = subGroups.associate { it.id to (it.id in visibleIds) }
                for ((key, visible) in defaults) {
                    // The defaults are stored as "1" or "0", so later starts read them back as
                    // stored values.
                    ConnectionGroupPreferences.getInstance().storage.put("subGroupVisible_" + key, if (visible) "1" else "0")
                }
                subGroupVisibility = defaults
            }
        }

        val groups = ArrayList<ConnectionGroup>()
        for (configuration in configurations.groups) {
            // Children are keyed by their own id in the same map, so an id repeated across groups
            // replaces the earlier selector.
            groupRepositories.putAll(configuration.children.associate {
                it.id to ConnectionSelector(it, rawRepositories, dispatcher)
            })
            val subGroupStates = configuration.children.map { child ->
                SubGroup(child.id, subGroupVisibility[child.id] ?: false)
            }
            groups.add(ConnectionGroup(configuration.id, configuration.noConnectionErrorText, subGroupStates))
        }

        val preferences = ConnectionGroupPreferences.getInstance()
        // Without rememberSelection, the stored id is ignored and the first group is selected.
        preferences.selectedGroupId = if (preferences.rememberSelection) preferences.storage.get("selectedGroupId") else null
        val groupSelection = groups.firstOrNull { it.id == ConnectionGroupPreferences.getInstance().selectedGroupId }
            ?: groups.first()
        val availableSortModes = configurations.groups.first().availableSortModes
        return GroupData(groups, rawRepositories, autoSendRepositories, groupRepositories, groupSelection, availableSortModes)
    }

    fun withGroups(block: suspend (GroupData) -> Unit) {
        viewModelScope.launch {
            // A failed load skips the block; the failure's message is then held in messageState.
            val groups = loadGroups()
            if (groups != null) {
                block(groups)
            }
        }
    }

    /**
     * groupSelection is the only mutable field; selectGroup keeps it in step with
     * selectedGroupState.
     */
    class GroupData(
        val groups: ArrayList<ConnectionGroup>,
        val rawRepositories: ArrayList<RawConnectionRepository>,
        val autoSendRepositories: ArrayList<RawConnectionRepository>,
        val groupRepositories: HashMap<String, BaseConnectionRepository>,
        var groupSelection: ConnectionGroup,
        val availableSortModes: List<ConnectionSortMode>,
    )

    /**
     * Wraps the request providers as the items of a single container, with no connections of its
     * own, for the header and footer message lookup.
     */
    class GroupMessageHolder(@JvmField val childMessageHolders: ArrayList<ConnectionListProvider>) : ItemProvider {
        override fun getConnections(): List<Message> = emptyList()

        override fun getItems(): List<ConnectionListProvider> = childMessageHolders
    }
}
