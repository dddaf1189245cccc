/*
 * A transfer-duration sheet whose header shows either two direction tabs or a single direction
 * label. onCreate copies the launch arguments into the view model and keeps a non-negative section
 * index. The composable header reads showTabs and earlierArrivals from the view model, and a tab
 * click goes back to it through onTabSelected. selectDuration sends the chosen duration, the
 * optional section index and the current arrive-earlier flag to the parent fragment manager.
 */
package talnolor

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import de.talnolor.android.R

/**
 * Sheet for editing a transfer duration. The picked duration is handed back to the
 * parent fragment manager under the request key "EditDurationScreen.requestKey".
 */
class EditTransferDurationFragment : DurationVariantsSheet() {

    /**
     * viewModels() scopes the view model to this fragment, so its state lives as long as the
     * fragment and survives configuration changes.
     */
    override val viewModel: EditDurationViewModel by viewModels()

    // Section index forwarded with the result; null when no valid index was passed.
    private var Index: Int? = null
    override val screenType: DestinationInputType = DestinationInputType.EDIT_TRANSFER_DURATION

    /**
     * Reads the optional arguments "ARG_HAS_EARLIER_ARRIVALS", "ARG_HAS_LATER_DEPARTURES"
     * and "ARG_SECTION_INDEX" (a negative index is ignored).
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tabs are offered only when both flags are true. Missing arguments or a missing key read
        // as false.
        viewModel.tabsAvailable.value = arguments?.let {
            it.getBoolean("ARG_HAS_EARLIER_ARRIVALS") &&
                it.getBoolean("ARG_HAS_LATER_DEPARTURES")
        } ?: false
        viewModel.earlierArrivalsRequested.value = arguments?.let { it.getBoolean("ARG_HAS_EARLIER_ARRIVALS") } ?: false
        // The default of -1 means an absent key or any negative value leaves Index null. For
        // example, 2 is stored as 2.
        arguments?.let { if (it.getInt("ARG_SECTION_INDEX", -1) >= 0) Index = it.getInt("ARG_SECTION_INDEX", -1) }
    }

    @Composable
    override fun SectionScope.sectionContent() {
        // Arrive-earlier / leave-later tabs when both options exist, otherwise a plain label.
        val showTwoTabs by viewModel.showTabs.observeAsState(false)
        // Both observed values stay false until the LiveData delivers a value.
        val hasEarlier by viewModel.earlierArrivals.observeAsState(false)
        Column(modifier = Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surface)) {
            if (showTwoTabs) {
                val tabs = listOf(
                    stringResource(R.string.nxt_connection_details_tab_button_arrive_earlier),
                    stringResource(R.string.nxt_connection_details_tab_button_leave_later),
                )
                // The tab order matches the tabs list, so 0 is arrive-earlier and 1 is
                // leave-later. For example, hasEarlier true highlights tab 0.
                val selectedIndex = if (hasEarlier) 0 else 1
                SingleChoiceSegmentedButtonRow(modifier = Modifier.fillMaxWidth()) {
                    // The selection comes from earlierArrivals rather than local state, so the
                    // highlighted tab reflects whatever the view model reports after
                    // onTabSelected.
                    tabs.forEachIndexed { index, label ->
                        SegmentedButton(
                            selected = index == selectedIndex,
                            onClick = { viewModel.onTabSelected(index) },
                            shape = SegmentedButtonDefaults.itemShape(index = index, count = tabs.size),
                        ) {
                            Text(label)
                        }
                    }
                }
            } else {
                // With only one option, the label names the direction that earlierArrivals
                // currently reports.
                Text(text = stringResource(
                    if (hasEarlier) R.string.nxt_connection_details_tab_button_arrive_earlier
                    else R.string.nxt_connection_details_tab_button_leave_later
                ))
            }
        }
        ConnectionDivider(DividerStyle.DOTTED)
    }

    override fun selectDuration(duration: Int) {
        val bundle = Bundle()
        bundle.putInt("ARG_DURATION_SELECTION", duration)
        // The section index is added only when a valid one was passed, so receivers must treat it
        // as optional.
        Index?.let { bundle.putInt("ARG_SECTION_INDEX", it) }
        // Forward the current arrive-earlier state with the result.
        bundle.putBoolean("ARG_HAS_EARLIER_ARRIVALS", (viewModel.earlierArrivals.value ?: false))
        // A listener registered on the parent fragment manager for this key receives the bundle. A
        // newer result for the same key replaces a pending one.
        parentFragmentManager.setFragmentResult("EditDurationScreen.requestKey", bundle)
    }

}
