/*
 * Routes a flyout request from the map screen to one of two bottom-sheet mechanisms: a view-based
 * Flyout filled by a FlyoutProvider built for the content type, or a compose sheet shown through
 * composeFlyout. The view path is tried first and handles the request only when the screen has a
 * Flyout, the action is non-null and a provider exists for the content. Every other case,
 * including a null action, falls to the compose path. The view path hides the compose sheet of the
 * previously recorded action after showing. The compose path hides the view flyout, on a null
 * action also hides the previous sheet and resets map padding, and then records the action in
 * lastFlyoutAction.
 */
package talnolor

import androidx.compose.runtime.Composable
import de.talnolor.map.viewmodel.postValueOnUiThread
import de.talnolor.maps.flyout.Flyout
import de.talnolor.maps.flyout.FlyoutProvider
import de.talnolor.maps.flyout.LocationListFlyoutProvider
import de.talnolor.tracking.Webbug
import de.talnolor.utils.DimensionRect
import de.talnolor.utils.handleExternalContentClick
import de.talnolor.utils.handleMessageClick
import java.util.Locale

/**
 * Used as a plain function: calling it with an action shows the matching flyout, and calling it
 * with null closes the open one. The screen is read on every call, so flyout, composeFlyout and
 * lastFlyoutAction always reflect its current state.
 */
class FlyoutStateHandler(val mapScreen: MapFragment) : (FlyoutAction?) -> Unit {
    override fun invoke(s: FlyoutAction?) {
        val prefix = this
        val it = prefix.mapScreen
        val flyout = prefix.mapScreen.flyout
        // The whole view-path attempt collapses to one Boolean. It is false when there is no view
        // Flyout, null when the action is null (which compares unequal to true), and otherwise the
        // inner result, which is false only when no provider matches the content.
        if (if (flyout != null) {
                (if (s != null) {
                    val content = s.content
                    // The content already on the sheet, or its default when none is set, is
                    // compared so that repeating the same request on an open sheet skips
                    // rebuilding the provider and still counts as handled.
                    val p0 = flyout.currentContent ?: flyout.defaultContent
                    // A CLOSED sheet is rebuilt even when its content matches, so reopening the
                    // same content after a dismissal gets a new provider.
                    if (content != p0 || flyout.getState() == Flyout.State.CLOSED) {
                        val flyoutProvider: FlyoutProvider?
                        if (content is FlyoutContent.Cluster) {
                            flyoutProvider = ClusterFlyoutProvider(it.requireContext(), it.getMapViewModel(), content.locations)
                        } else if (content is FlyoutContent.Geometry) {
                            flyoutProvider = GeometryFlyoutProvider(it.requireContext(), content.geometry)
                        } else if (content == FlyoutContent.LocationList) {
                            // locationViewModel.value may be null; a non-null value of another
                            // type makes this cast throw ClassCastException.
                            flyoutProvider = LocationListFlyoutProvider(it.requireActivity(), it.getMapViewModel(), it.locationViewModel.value as MapScreenModel?)
                        } else if (content is FlyoutContent.MobilityMapLocation) {
                            flyoutProvider = LocationFlyout(it.requireActivity(), NavigationHelper.provideTalnolorViewNavigation(it), content.location, it.getPermissionsRequest(), it.getMapViewModel(), it.configuration, it.getMapComponent(), it.createMapPlugins())
                        } else if (content is FlyoutContent.SimpleLocation) {
                            flyoutProvider = LocationFlyoutView(it.requireActivity(), NavigationHelper.provideTalnolorViewNavigation(it), content.location, it.getMapViewModel(), it.getMapComponent(), it.getMapViewModel().simpleFlyoutButtonMask)
                        } else if (content is FlyoutContent.Train) {
                            // Requires the live-journey marker state to exist. If
                            // animateLiveJourneysTask has none yet, the request fails with
                            // IllegalStateException instead of opening the flyout.
                            flyoutProvider = TrainFlyoutViewProvider(it.requireContext(), it.getMapViewModel(), it.getMapComponent(), prefix.mapScreen.getMapViewModel().getMapConfiguration()?.getLiveMapConfiguration(), content.journeyParams, prefix.mapScreen.animateLiveJourneysTask.markerState ?: throw IllegalStateException("map is not initialized properly"), prefix.mapScreen.followTrainHandler, prefix.mapScreen.getMapContentView())
                        } else if (content is FlyoutContent.WalkDirections) {
                            flyoutProvider = SectionFlyoutProvider(it.requireContext(), content.args.connection, content.args.focusedSection, it.getMapViewModel(), it.getMapComponent(), content.args.highlighted, content.args.expanded, content.args.compact, it.getMapContentView())
                        } else if (content == FlyoutContent.ConnectionHistory) {
                            // These two content types are rejected with an exception on this
                            // screen, so they never reach the compose path either; callers must
                            // not send them here.
                            throw IllegalArgumentException("This map does not support connection history flyouts")
                        } else if (content == FlyoutContent.MapPlanner) {
                            throw IllegalArgumentException("This map does not support map planner flyouts")
                        } else {
                            // Any other content, such as the compose-only types handled further
                            // down, yields no provider and makes the view path report false.
                            flyoutProvider = null
                        }
                        if (flyoutProvider == null) {
                            false
                        } else {
                            if (flyoutProvider is LocationFlyoutProvider) {
                                val anchorMarker = s.anchor
                                if (anchorMarker != null) {
                                    // The observer receives the screen, the provider and the
                                    // action, and is registered only for location providers whose
                                    // action carries an anchor.
                                    flyoutProvider.lifecycleRegistry.observeForever(MapResumeObserver(it, flyoutProvider, s))
                                }
                            }
                            if (flyoutProvider is LocationFlyout) {
                                // While a train is being followed with keepZoom set, opening a
                                // location flyout moves the camera to that location. A null
                                // location passes a null target to zoomTo.
                                if (prefix.mapScreen.followTrainHandler.keepZoom && prefix.mapScreen.followTrainHandler.isFocusActive()) {
                                    prefix.mapScreen.followTrainHandler.zoomTo(flyoutProvider.location?.let { location -> MapCameraController.ZoomTarget().apply { journey = location } })
                                }
                            }
                            if (flyoutProvider.getDisplayMode() == DisplayMode.MAP_PLANNER) {
                                Webbug.trackEvent("mapplanner-flyout-displayed")
                            } else {
                                // The event type is the provider's state name lowercased with
                                // underscores turned into hyphens, e.g. ABC_DEF becomes abc-def.
                                // Locale.ROOT keeps the lowercasing independent of the device
                                // language.
                                val str = flyoutProvider.getStateName().lowercase(Locale.ROOT)
                                Webbug.trackEvent("mapflyout-displayed", Webbug.Param("type", Regex("_").replace(str, "-")))
                            }
                            // Sheet state order: hidden, collapsed, anchored, expanded
                            val after = when (s.state.value.ordinal) {
                                // The mapping goes by ordinal, so reordering SheetState silently
                                // changes which Flyout state is used. An ordinal above 3 throws
                                // NoWhenBranchMatchedException.
                                0 -> Flyout.State.CLOSED
                                1 -> Flyout.State.COLLAPSED
                                2 -> Flyout.State.ANCHORED
                                3 -> Flyout.State.EXPANDED
                                else -> throw NoWhenBranchMatchedException()
                            }
                            flyout.show(flyoutProvider, after, s.animate, content)
                            // Returning true sends control to the branch below that hides the
                            // previously recorded compose sheet.
                            true
                        }
                    } else true
                } else null) == true
            } else false) {
            // Once the view flyout has taken the request, the compose sheet of the last recorded
            // action is set to HIDDEN. Without this, both sheets could be open at once.
            val flyout2 = prefix.mapScreen.lastFlyoutAction
            if (flyout2 != null) {
                val sheetState = flyout2.state
                if (sheetState != null) {
                    sheetState.value = SheetState.HIDDEN
                }
            }
        } else {
            // Reached when the view path did not handle the request. If the screen has no
            // composeFlyout, this block is skipped, but the view flyout is still hidden and the
            // action is still recorded below.
            it.composeFlyout?.run {
                if (s != null) {
                    val talnolorViewNavigation = NavigationHelper.provideTalnolorViewNavigation(prefix.mapScreen)
                    when (val content = s.content) {
                        is FlyoutContent.ConnectionFlyout -> {
                            // Each compose case takes its view model from the parent fragment. The
                            // cast throws ClassCastException when the map sits under a different
                            // screen type, and requireParentFragment throws when there is no
                            // parent.
                            val hb = prefix.mapScreen.requireParentFragment() as ConnectionDetailsScreen
                            val vm = hb.getConnectionViewModel()
                            val onMessageClicked = prefix.mapScreen::handleMessageClick
                            val onExtContentClicked = ConnectionExtContentClickHandler(prefix.mapScreen, vm)
                            val flyoutState = s.state
                            // Connection, journey and individual-transport sheets start with
                            // full-height expandable content. They reuse the action's own state
                            // object, which is also handed to the close action and to the content.
                            val expandableContentHeight = StateHolder(ExpandableSheetHeight(SheetDimens.FULL_HEIGHT))
                            this.showFlyout(
                                flyoutState,
                                true,
                                FlyoutSheetParams(
                                    true,
                                    ConnectionBackAction(0, talnolorViewNavigation),
                                    null,
                                    vm,
                                    talnolorViewNavigation,
                                    ConnectionCloseAction(0, flyoutState),
                                    12
                                ),
                                expandableContentHeight
                            ) {
                                ExpandedContentComposable(vm, flyoutState, onMessageClicked, onExtContentClicked)
                            }
                        }
                        is FlyoutContent.JourneyFlyout -> {
                            val hb2 = prefix.mapScreen.requireParentFragment() as JourneyDetailsScreen
                            val vm2 = hb2.getViewModel()
                            val onMessageClick = prefix.mapScreen::handleMessageClick
                            val onContentClick = prefix.mapScreen::handleExternalContentClick
                            val flyoutState = s.state
                            val expandableContentHeight = StateHolder(ExpandableSheetHeight(SheetDimens.FULL_HEIGHT))
                            this.showFlyout(
                                flyoutState,
                                true,
                                DashboardFlyout(
                                    true,
                                    null,
                                    JourneyBackAction(talnolorViewNavigation),
                                    JourneyCloseAction(flyoutState),
                                    2
                                ),
                                expandableContentHeight
                            ) {
                                ExpandableSheetContent(vm2, onMessageClick, onContentClick, flyoutState)
                            }
                        }
                        is FlyoutContent.IndividualTransportFlyout -> {
                            val hb3 = prefix.mapScreen.requireParentFragment() as IndividualTransportDetailsScreen
                            val vm3 = hb3.getViewModel() as IndividualTransportDetailsViewModel
                            val onZoomToRoute = ZoomToRouteAction(vm3, prefix.mapScreen, s)
                            val onMessageClick = prefix.mapScreen::handleMessageClick
                            val onContentClick = ExternalContentClickHandler(prefix.mapScreen, vm3)
                            val flyoutState = s.state
                            val expandableContentHeight = StateHolder(ExpandableSheetHeight(SheetDimens.FULL_HEIGHT))
                            this.showFlyout(
                                flyoutState,
                                true,
                                TransportFlyoutContent(
                                    true,
                                    null,
                                    BackNavigationAction(0, talnolorViewNavigation),
                                    FlyoutDismissAction(flyoutState),
                                    2
                                ),
                                expandableContentHeight
                            ) {
                                IndividualTransportDetailsContent(vm3, flyoutState, onZoomToRoute, onMessageClick, onContentClick)
                            }
                        }
                        is FlyoutContent.Journey -> {
                            val navArgs = content.navArgs
                            // Unlike the other cases, a fresh EXPANDED state is created instead of
                            // using s.state, so this sheet's state is not the one stored in the
                            // action.
                            val flyoutState = StateFactory.create(SheetState.EXPANDED)
                            val header = @Composable { JourneyHeaderContent(navArgs.title, navArgs.subtitle, talnolorViewNavigation) }
                            // The expandable height starts at 0f because only a header is shown.
                            // The same holder is passed to HeaderOnlyFlyoutContent.
                            val expandableContentHeight = StateHolder(ExpandableSheetHeight(0f))
                            this.showFlyout(flyoutState, false, null, expandableContentHeight, false) {
                                HeaderOnlyFlyoutContent(header, expandableContentHeight)
                            }
                        }
                        is FlyoutContent.LocationWithState -> {
                            val hb4 = prefix.mapScreen.requireParentFragment() as MainMapScreen
                            val vm4 = hb4.getViewModel()
                            // Tab selection and product mask are applied to the view model only
                            // when getContentIfNotHandled returns a non-null value; a null result
                            // leaves the view model unchanged.
                            when (val n4 = content.stationsTabEnabled.getContentIfNotHandled()) {
                                null -> null
                                else -> {
                                    vm4.setTabSelected(n4)
                                }
                            }
                            when (val n5 = content.productMask.getContentIfNotHandled()) {
                                null -> null
                                else -> {
                                    vm4.setProductMask(n5)
                                }
                            }
                            // Runs after any tab and mask updates above have been applied to vm4.
                            MainMapScreenBinder.bind(hb4, vm4)
                            val onMessageClick = prefix.mapScreen::handleMessageClick
                            val onExtContentClick = StationExtContentClickHandler(prefix.mapScreen, vm4)
                            val onDateTimeClick = DateTimeClickHandler(talnolorViewNavigation, vm4)
                            val onServicesClick = ServicesClickHandler(talnolorViewNavigation, vm4)
                            val flyoutState = s.state
                            // The station sheet starts at peek height rather than full height, and
                            // it is the only case that passes true as the trailing showFlyout
                            // argument.
                            val expandableContentHeight = StateHolder(ExpandableSheetHeight(SheetDimens.PEEK_HEIGHT))
                            this.showFlyout(
                                flyoutState,
                                true,
                                StationFlyoutSheetParams(
                                    true,
                                    null,
                                    vm4,
                                    SetHiddenAction(flyoutState),
                                    SetExpandedAction(flyoutState),
                                    18
                                ),
                                expandableContentHeight,
                                true
                            ) {
                                JourneyItemContent(vm4, flyoutState, onMessageClick, onExtContentClick, onDateTimeClick, onServicesClick)
                            }
                        }
                        else -> null
                    }
                } else {
                    // A null action closes the compose sheet by setting the last recorded action's
                    // state to HIDDEN.
                    val flyout22 = prefix.mapScreen.lastFlyoutAction
                    if (flyout22 != null) {
                        val sheetState = flyout22.state
                        if (sheetState != null) {
                            sheetState.value = SheetState.HIDDEN
                        }
                    }
                }
            }
            val flyout3 = prefix.mapScreen.flyout
            if (flyout3 != null) {
                // The view flyout is hidden on every compose-path call, including when a Flyout
                // existed but no provider matched the content.
                flyout3.hide(false, false)
            }
            if (s == null) {
                // Only closing resets the map padding to zero, and the update is posted to the UI
                // thread. Showing compose content leaves the padding as it was.
                postValueOnUiThread(it.getMapViewModel().mapPaddingLiveData, DimensionRect.zero)
            }
            // Recording the action lets a later call hide its sheet state. Only this branch
            // updates lastFlyoutAction.
            it.lastFlyoutAction = s
        }
    }
}
