/*
 * Keeps the live navigation screen's state in a StateFlow and turns each user action from onAction
 * into state changes, calls on the NavigationController or one-shot effects. startNavigation
 * collects the use case's update flow into a NavigationEventCollector, which writes status into
 * _state and sends failures to handleRouteResult. tripContext must be assigned before any start,
 * and stopNavigation cancels both jobs before asking the screen to close.
 */
package talnolor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LiveNavigationViewModel(
    private val startNavigationUseCase: NavigationUseCases,
    private val estimatedTimeOfArrivalChecker: EstimatedTimeOfArrivalChecker,
    private val permissionStatusChecker: PermissionStatusChecker,
    private val instructionMapper: InstructionUiModelMappers,
    private val nextStepMapper: NextStepUiModelMappers,
    private val userMessageMapper: UserMessageMapper,
    private val liveNavigationManager: NavigationController
) : ViewModel() {
    /**
     * Internal so NavigationEventCollector can write status directly, while screens only read
     * uiState.
     */
    internal val _state = MutableStateFlow(NavigationUiState())
    val uiState = _state.asStateFlow()
    /**
     * Read by startNavigation; starting before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tripContext: TripContext
    /**
     * With the default rendezvous capacity, send suspends until a collector takes the effect, and
     * receiveAsFlow hands each effect to one collector only.
     */
    private val uiEventChannel = Channel<NavigationEffect>()
    val uiEventFlow = uiEventChannel.receiveAsFlow()
    /**
     * Tracks the running use-case collection so that starting again cancels the previous run
     * first.
     */
    private var navigationJob: Job? = null
    private var collectionJob: Job? = null

    init {
        // Read once at creation; later changes are picked up only through RefreshPermissions.
        _state.update { it.copy(missingPermissions = permissionStatusChecker.getMissingPermissions()) }
        collectionJob?.cancel()
        collectionJob = viewModelScope.launch { collectUpdates() }
    }

    fun setWaypoints(waypoints: List<String>) {
        _state.update {
            it.copy(
                waypoints = waypoints
            )
        }
        // Tested after the update, so clearing every waypoint while permissions are missing
        // reports a MissingPermissions error.
        if (_state.value.waypoints.isEmpty() && _state.value.missingPermissions.isNotEmpty()) {
            handleRouteResult(NavigationError.MissingPermissions(_state.value.missingPermissions))
        }
    }

    fun handleRouteResult(result: NavigationError) {
        // The error becomes a UI message first, then the user-facing text through
        // userMessageMapper.
        val uiMessage = result.toUiMessage()
        val errorMessage = userMessageMapper.map(uiMessage)
        // Warnings only show a message; every other error puts the navigation into the error state.
        if (result is NavigationError.Warning) {
            _state.update { it.copy(errorMessage = errorMessage) }
        } else {
            _state.update { it.copy(status = NavigationState.Error(errorMessage)) }
        }
    }

    fun onAction(action: LiveNavigationAction) {
        when (action) {
            // Only hides the trip details; navigation itself is not restarted.
            LiveNavigationAction.Rerun -> _state.update { it.copy(showTripDetails = false) }

            is LiveNavigationAction.StartNavigation -> startNavigation()
            is LiveNavigationAction.SetCurrentStep -> setCurrentStep(action.step)
            LiveNavigationAction.ShowInstructions -> _state.update { it.copy(showTripDetails = true) }
            is LiveNavigationAction.AddWaypoint -> {
                // Duplicates are ignored: adding "B" to [A, B] leaves the list unchanged.
                if (_state.value.waypoints.contains(action.waypoint).not()) {
                    _state.update { it.copy(waypoints = it.waypoints + action.waypoint) }
                }
            }

            is LiveNavigationAction.HandleUserMessageAction -> {
                when (action.messageAction) {
                    UserMessageAction.EndNavigation -> stopNavigation()
                    is UserMessageAction.GrantPermission -> appendWaypoints(action.messageAction.permission)
                    is UserMessageAction.GrantMultiplePermissions ->
                        appendWaypoints(*action.messageAction.permissions.toTypedArray())

                    UserMessageAction.OpenDeviceLocationSettings ->
                        sendUiEvent(NavigationEffect.OpenDeviceLocationSettings)
                    is UserMessageAction.StartNewNavigation -> {
                        // The controller is stopped first; startNavigation then cancels the old
                        // job and launches a new run.
                        liveNavigationManager.stop()
                        startNavigation()
                    }
                    UserMessageAction.SearchForAlternative -> TODO()

                }
            }

            LiveNavigationAction.RefreshPermissions ->
                _state.update { it.copy(missingPermissions = permissionStatusChecker.getMissingPermissions()) }

            // Only errorMessage is cleared, so a status already set to Error stays.
            LiveNavigationAction.ResetNavigation -> _state.update { it.copy(errorMessage = null) }
            LiveNavigationAction.StopNavigation -> stopNavigation()
            LiveNavigationAction.ResumeNavigation -> {
                // -1 means no step has been chosen yet, so resuming from -1 starts at step 0; any
                // other index is kept and isNavigating becomes true.
                setCurrentStep(
                    if (_state.value.currentStep == -1) 0 else _state.value.currentStep,
                    resume = true
                )

            }

            LiveNavigationAction.ClearWaypoints -> setWaypoints(emptyList())
            LiveNavigationAction.OpenTripDetails -> sendUiEvent(NavigationEffect.ShowTripDetails)
            // Routed through setWaypoints, so removing the last remaining waypoint can trigger the
            // missing-permissions error; on an empty list dropLast keeps it empty.
            LiveNavigationAction.RemoveLastWaypoint -> setWaypoints(_state.value.waypoints.dropLast(1))
            LiveNavigationAction.Unused1 -> TODO()
            LiveNavigationAction.Unused2 -> TODO()
        }
    }


    fun sendUiEvent(uiEvent: NavigationEffect) {
        // Launched because send suspends until the effect is received, which keeps callers from
        // blocking.
        viewModelScope.launch {
            uiEventChannel.send(uiEvent)
        }
    }

    fun startNavigation() {
        // Once the destination is reached, start requests are ignored.
        if (_state.value.status == NavigationState.DestinationReached) return
        navigationJob?.cancel()
        navigationJob = viewModelScope.launch {
            startNavigationUseCase(tripContext = tripContext)
                .collect(NavigationEventCollector(this@LiveNavigationViewModel))
        }
    }

    fun stopNavigation() {
        // Also cancels the collectUpdates job, which is launched only in init, so it does not run
        // again for this view model.
        collectionJob?.cancel()
        navigationJob?.cancel()
        liveNavigationManager.stop()
        liveNavigationManager.resetNavigation()
        _state.update { it.copy(showTripDetails = false) }
        sendUiEvent(NavigationEffect.CloseNavigationScreen)
    }
    /**
     * @param currentStep Index of the step to set as current
     * @param resume Whether navigation should automatically continue
     */
    fun setCurrentStep(
        currentStep: Int,
        resume: Boolean = false,
    ) {
        // isNavigating takes the resume flag, so a plain SetCurrentStep leaves navigation paused.
        _state.update {
            it.copy(
                currentStep = currentStep,
                isNavigating = resume,
            )
        }
        // Local state is updated before the controller is told about the new step.
        liveNavigationManager.setCurrentStep(currentStep)
    }

    fun appendWaypoints(vararg waypoints: String) =
        _state.update { currentState ->
            currentState.copy(waypoints = currentState.waypoints + waypoints)
        }

    /**
     * Sent through the channel rather than kept in state, so a returning screen does not replay
     * them.
     */
    sealed interface NavigationEffect {
        data object OpenDeviceLocationSettings : NavigationEffect
        data object ShowTripDetails : NavigationEffect
        data object CloseNavigationScreen : NavigationEffect
    }
}
