/*
 * Composable content for a location search screen that shows either live search results or recent
 * locations, depending on the fragment view model's search-active flow. Search mode collects
 * results, GPS enabled, GPS error and GPS importance flows and turns any GPS error into text using
 * the current context. Both branches remember a click reference bound to the fragment's
 * onLocationClick and rebuild it only when the fragment instance changes.
 */
package talnolor

import android.content.Context
import androidx.compose.ui.platform.LocalContext
import de.talnolor.model.Location

class LocationListOverlay(
    @JvmField val viewModel: LocationSearchFragment,
    @JvmField val selectedLocationState: MutableUiState<*>
) : (GroupScope, UiComposer, Int) -> Unit {
    override fun invoke(p1: GroupScope, p2: UiComposer, p3: Int) {
        // If the caller did not mark the scope's change state, it is computed here: 4 when the
        // scope changed, 2 when it did not.
        val dirty = if ((p3 and 6) == 0) p3 or (if (p2.changed(p1)) 4 else 2) else p3
        // With 0x13 masked to 18, the scope is unchanged and bit 1 is clear, so a skipping
        // composer skips this whole block.
        if ((dirty and 0x13) == 18 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            val viewModel = this.viewModel
            // A null search-active value counts as inactive, so recent locations show until the
            // flow reports true.
            val searchActive = FlowStates.collect(viewModel.getViewModel().searchActive, p2).value as Boolean? == true
            // Initial value for the list flows before they emit.
            val noLocations = emptyList<Location>()
            if (searchActive) {
                p2.startReplaceGroup(-70773365)
                val locationsState = LifecycleFlowStates.collect(viewModel.getViewModel().searchResults, noLocations, null, p2, 48, 2)
                val gpsEnabledState = FlowStates.collect(viewModel.getViewModel().gpsEnabled, p2)
                val gpsErrorState = FlowStates.collect(viewModel.getViewModel().gpsError, p2)
                val gpsLocationImportanceState = FlowStates.collectWithInitial(viewModel.getViewModel().gpsLocationImportant, false, p2, 48)
                // The selected location state must hold a ClickEvent, otherwise this cast throws;
                // its location name is passed on as the input name.
                val inputName = (selectedLocationState.value as ClickEvent).location.name
                val locations = locationsState.value as List<*>
                val gpsEnabled = gpsEnabledState.value as Boolean?
                val gpsError = gpsErrorState.value as Throwable?
                p2.startReplaceGroup(-1249191749)
                // Error text is built only when an error is present, inside its own group.
                val gpsErrorText: CharSequence? = if (gpsError == null) null else ErrorMessageFormatter.format(p2.consume(LocalContext) as Context, gpsError)
                p2.endReplaceGroup()
                val gpsLocationImportant = gpsLocationImportanceState.value as Boolean
                p2.startReplaceGroup(5004770)
                val viewModelChanged = p2.changedInstance(viewModel)
                // The click reference is remembered until the fragment instance changes
                var onLocationClick = p2.rememberedValue()
                if (viewModelChanged || onLocationClick === UiComposer.EMPTY) {
                    val reference = LocationClickReference(1, viewModel, LocationSearchFragment::class.java, "onLocationClick", "onLocationClick(Lde/talnolor/model/Location;)V", 0)
                    p2.updateRememberedValue(reference)
                    onLocationClick = reference
                }
                p2.endReplaceGroup()
                // Only the scope's own change bits (dirty and 0xe) are forwarded.
                LocationLists.showSearchResults(p1, inputName, locations, gpsEnabled, gpsErrorText, gpsLocationImportant, onLocationClick as (Location) -> Unit, p2, dirty and 0xe)
                p2.endReplaceGroup()
            } else {
                p2.startReplaceGroup(-70038386)
                val recentLocationsState = LifecycleFlowStates.collect(viewModel.getViewModel().recentLocations, noLocations, null, p2, 48, 2)
                // With no recent locations, this branch draws nothing.
                if (!(recentLocationsState.value as List<*>).isEmpty()) {
                    val recentLocations = recentLocationsState.value as List<*>
                    p2.startReplaceGroup(5004770)
                    val viewModelChanged = p2.changedInstance(viewModel)
                    var onLocationClick = p2.rememberedValue()
                    if (viewModelChanged || onLocationClick === UiComposer.EMPTY) {
                        val reference = RecentLocationClickReference(1, viewModel, LocationSearchFragment::class.java, "onLocationClick", "onLocationClick(Lde/talnolor/model/Location;)V", 0)
                        p2.updateRememberedValue(reference)
                        onLocationClick = reference
                    }
                    p2.endReplaceGroup()
                    LocationLists.showRecentLocations(p1, recentLocations, onLocationClick as (Location) -> Unit, p2, dirty and 0xe)
                }
                p2.endReplaceGroup()
            }
        }
    }
}
