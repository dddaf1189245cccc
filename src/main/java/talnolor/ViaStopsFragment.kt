/*
 * Shows an editable list with the trip's start, its intermediate stops and its destination, and
 * lets the user drag entries into a new order; all state lives in ConnectionOptionsViewModel.
 * onCreate registers listeners for the duration and location results and seeds the view model from
 * the fragment arguments. Content observes the view model's LiveData, builds one flat list with
 * the start first and the destination last, and hands it to a ReorderState whose drag-end callback
 * writes the new order back. The bottom-bar button and the top-bar close icon call other
 * view-model actions.
 */
package talnolor

import kotlin.Unit
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import de.talnolor.android.R

class ViaStopsFragment : BaseComposeFragment() {
    /**
     * Scoped to this fragment, so results and arguments handled in onCreate and the composables
     * below all reach the same instance.
     */
    val viewModel by viewModels<ConnectionOptionsViewModel>()
    override val screenType: DestinationInputType = DestinationInputType.EDIT_ADDITIONAL_STOPS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setEditDurationResultListener(
            fragment = this,
            selection = { duration -> viewModel.setDuration(duration) }
        )

        // A location picked on another screen arrives under this request key, and the whole bundle
        // is passed to the view model unparsed.
        setFragmentResultListener("de.talnolor.nxt.connection.via.REQUEST_KEY_LOCATION") { _, bundle ->
            viewModel.onLocationResult(bundle)
        }

        // If the arguments or this key are missing, init is skipped and the view model keeps
        // whatever state it already had.
        arguments?.jsonParcelable<ConnectionRequestParams>("de.talnolor.nxt.connection.via.ARG_CONNECTION_REQUEST_PARAMS")?.let {
            viewModel.init(it)
        }
    }

    @Composable
    override fun Content(
        paddingValues: PaddingValues
    ) {
        val context = LocalContext.current

        // Until the LiveData emits, this defaults to false, so the add-stop button shows at first.
        val hideConnections by viewModel.hideConnectionsLive.observeAsState(false)
        val startLocation by viewModel.startPrimaryLive.observeAsState()
        val endLocation by viewModel.endSecondaryLive.observeAsState()
        val viaLocations by viewModel.viaListLive.observeAsState(emptyList())
        // Bumped after a reorder so the list below is rebuilt
        val listVersion = remember { mutableIntStateOf(0) }

        // Rebuilt whenever the version or any observed value changes. For example, start A, vias
        // [B, C] and end D give [A, B, C, D]. A missing start still takes slot 0 as an empty
        // OptionalValue, so the list always has two more entries than there are vias.
        val locations = remember(listVersion.intValue, startLocation, viaLocations, endLocation) {
            ArrayList<OptionalValue>().apply {
                add(OptionalValue(startLocation))
                viaLocations.forEach { add(OptionalValue(it)) }
                add(OptionalValue(endLocation))
            }
        }

        // The action is given this same list instance, so a rebuilt list also yields a new action.
        val onMove = remember(locations) { ListMoveAction(locations) }
        val onDragEnd: () -> Unit = remember(this, locations) {
            {
                // mapNotNull drops empty slots, so [empty, B, C, D] is sent as [B, C, D].
                viewModel.updateStopOrder(
                    locations.mapNotNull { it.value }
                )
                // The new list then changes the keys of onMove, onDragEnd and reorderState, so the
                // next drag starts from fresh objects.
                listVersion.intValue++
            }
        }
        val coroutineScope = rememberCoroutineScope()
        val density = LocalDensity.current

        // Recreated whenever any key changes, so a drag state is never tied to an outdated list or
        // callbacks.
        val reorderState = remember(onMove, onDragEnd, coroutineScope, density) {
            ReorderState(
                coroutineScope = coroutineScope,
                density = density,
                onMove = onMove,
                onDragEnd = onDragEnd
            )
        }

        ScaffoldFrameDefault(
            modifier = Modifier
                .background(AppTheme.colors.background.base, RectangleShape)
                .consumePadding()
                .padding(paddingValues)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .dragContainer(reorderState)
        ) {
            // The index is used both as the drag position and to choose the entry's role.
            locations.forEachIndexed { index, location ->
                Box(
                    modifier = Modifier
                        .reorderableItem(
                            state = reorderState,
                            index = index
                        )
                ) {
                    LocationInputItem(
                        location = location.value,
                        onClearClick = location.value?.let { value ->
                            {
                                viewModel.deleteStop(value)
                            }
                        },
                        key = when (index) {
                            // The list has at least two entries, so index 0 and the last index
                            // never coincide. With exactly two entries, index 1 becomes
                            // DESTINATION.
                            0 -> DestinationInputType.START
                            locations.size - 1 -> DestinationInputType.DESTINATION
                            else -> DestinationInputType.EDIT_ADDITIONAL_STOPS
                        },
                        modifier = Modifier.padding(NavigationSpec.SpacingMid)
                    )
                }
            }
            // When hideConnections is true, only the bottom-bar button can add a stop.
            if (!hideConnections) {
                FilledTonalButton(
                    onClick = {
                        viewModel.addViaStop(context)
                    }
                ) {
                    Icon(
                        imageVector = Icons.Filled.Add,
                        contentDescription = null,
                        modifier = Modifier
                            .size(NavigationSpec.Spacing18)
                    )
                    Text(text = context.getString(R.string.nxt_button_addStop))
                }
            }
        }
    }

    @Composable
    override fun bottomBarConfig(defaultConfig: NavigationBarBottomConfig): NavigationBarBottomConfig {
        return NavigationBarBottomConfig(
            contentSlot = {
                FilledTonalButton(
                    onClick = onClick@{
                        // This button calls updateViaList, whereas the in-list button calls
                        // addViaStop.
                        viewModel.updateViaList(requireContext())
                    },
                    contentPadding = PaddingValues(
                        horizontal = NavigationSpec.SpacingSmall,
                        vertical = NavigationSpec.SpacingXXSmall
                    ),
                    modifier = Modifier
                        .heightIn(
                            min = NavigationSpec.Spacing36
                        )
                ) {
                    Icon(
                        imageVector = Icons.Filled.Add,
                        contentDescription = null,
                        modifier = Modifier
                            .size(NavigationSpec.Spacing18)
                    )
                    Spacer(
                        modifier = Modifier
                            .width(NavigationSpec.Spacing18)
                    )
                    Text(text = requireContext().getString(R.string.nxt_button_addStop))
                }
            }
        )
    }

    @Composable
    override fun topBarConfig(): SearchBarConfig {
        return SearchBarConfig(
            variant = SearchVariant.DEFAULT,
            text = rememberString(id = R.string.nxt_connection_overview_header_add_another_stop),
            trailingIcon = rememberImageVector(id = R.drawable.nxt_cross),
            trailingIconDescription = rememberString(
                id = R.string.nxt_a11y_button_close
            ),
            onTrailingIconClick = remember(this) {
                {
                    // The screen is popped first, and only then are all stops removed through the
                    // view model.
                    findNavController().popBackStack()
                    viewModel.deleteAllStops(requireContext())
                }
            }
        )
    }
}
