/*
 * Composables for the stop section of a connection overview, each drawn on the section background
 * color, plus a station check over a waypoint list. In stopListItem, a single list of menu entries
 * feeds two places: the overflow menu and the accessibility custom actions. That keeps the visible
 * and spoken actions the same. A remembered flag controls the menu. The trailing "more" action
 * sets the flag, and every entry and the dismiss callback clear it through resetFlag.
 */
package talnolor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import de.talnolor.android.R
import de.talnolor.model.LocationType
import de.talnolor.utils.get

@Composable
fun SectionScope.addWaypointButton(
    enabled: Boolean,
    onClick: () -> Unit
) {
    // The enabled parameter only chooses the link color here.
    Column(modifier = withBackground(ThemeColors.sectionBackground, Modifier.fillMaxWidth())) {
        StyledText(
            onClick = onClick,
            color = if (enabled) LinkColor.DEFAULT else LinkColor.DISABLED,
            modifier = Modifier.fillMaxWidth(),
            size = LinkSize.LARGE,
            icon = painterResource(R.drawable.nxt_plus),
            text = stringResource(R.string.nxt_connection_overview_button_add_waypoint)
        )
    }
}

@Composable
fun SectionScope.stopListItem(
    modifier: Modifier,
    item: Location4?,
    mode: ActionMode2,
    onEditTransferTime: (() -> Unit)?,
    onRemoveTransferTime: (() -> Unit)?,
    onMoveUp: (() -> Unit)?,
    onMoveDown: (() -> Unit)?,
    onDelete: () -> Unit,
    onClick: () -> Unit
) {
    // Remembered so the open state survives recomposition; true shows the overflow menu.
    var menuFlag: MutableState<Boolean> = remember { mutableStateOf(false) }

    // Transfer-time entries exist only in VIA mode and only when their handler is given. Delete is
    // always present. The move entries appear only for non-null handlers and carry no icon.
    val menuItems = buildList<MenuEntry> {
        if (mode == ActionMode2.VIA) {
            if (onEditTransferTime != null) {
                val text = stringResource(R.string.nxt_connection_overview_button_edit_transfer_time)
                val icon = painterResource(R.drawable.nxt_time)
                // Clearing the flag first closes the menu before the chosen action runs, the same
                // for every entry.
                add(MenuEntry(2, { resetFlag(menuFlag); onEditTransferTime() }, icon, text))
            }
            if (onRemoveTransferTime != null) {
                val text = stringResource(R.string.nxt_connection_overview_button_remove_transfer_time)
                val icon = painterResource(R.drawable.nxt_remove)
                add(MenuEntry(2, { resetFlag(menuFlag); onRemoveTransferTime() }, icon, text))
            }
        }
        val deleteText = stringResource(R.string.nxt_connection_overview_button_delete_stop)
        val deleteIcon = painterResource(R.drawable.nxt_delete)
        add(MenuEntry(2, { resetFlag(menuFlag); onDelete() }, deleteIcon, deleteText))
        if (onMoveUp != null) {
            val text = stringResource(R.string.nxt_a11y_list_item_drag_and_drop_drag_widget_move_up)
            add(MenuEntry(6, { resetFlag(menuFlag); onMoveUp() }, null, text))
        }
        if (onMoveDown != null) {
            val text = stringResource(R.string.nxt_a11y_list_item_drag_and_drop_drag_widget_move_down)
            add(MenuEntry(6, { resetFlag(menuFlag); onMoveDown() }, null, text))
        }
    }

    Column(modifier = withBackground(ThemeColors.sectionBackground, modifier.fillMaxWidth())) {
        val moreIcon = painterResource(R.drawable.nxt_more)
        // Tapping the trailing icon only opens the menu by setting the flag.
        val trailingAction = TrailingAction(true, moreIcon, { menuFlag.value = true }, 502)

        // Any mode other than VIA or DESTINATION is labelled as the start.
        val label = when (mode) {
            ActionMode2.VIA -> stringResource(R.string.nxt_connection_overview_label_waypoint)
            ActionMode2.DESTINATION -> stringResource(R.string.nxt_trip_planner_label_destination)
            else -> stringResource(R.string.nxt_trip_planner_label_start)
        }
        // Yields null when the item or its duration is null, the mode is not VIA, or the duration
        // is not positive. In that case the second text line is skipped. A duration of 5 passes
        // 300 to durationText.
        val transferTime =
            item?.duration?.takeIf { mode == ActionMode2.VIA && it > 0 }?.let {
                stringResource(
                    R.string.nxt_connection_overview_label_tranfer_time_2,
                    get(durationText(it * 60))
                )
            }

        ListItemRow(
            Modifier.clearAndSetSemantics {
                contentDescription = listOfNotNull(label, transferTime).joinToString(" ")
                customActions = menuItems.map { entry ->
                    CustomAccessibilityAction(entry.text) {
                        entry.onClick()
                        true
                    }
                }
            },
            trailingAction
        ) {
            StyledText(
                onClick = onClick,
                size = LinkSize.LARGE,
                text = label
            )

            transferTime?.let {
                Text(
                    text = it
                )
            }
        }

        val expanded = menuFlag.value
        // Dismissing the menu clears the flag the same way selecting an entry does.
        OverflowMenu(null, expanded, menuItems) { resetFlag(menuFlag) }
    }
}

fun resetFlag(flag: MutableState<Boolean>) {
    flag.value = false
}

@Composable
fun SectionScope.selectableStopsInfo() {
    Column(modifier = withBackground(ThemeColors.sectionBackground, Modifier.fillMaxWidth())) {
        MessageBoxes.showMessageBox(
            variant = MessageBoxVariant.INFO,
            message = stringResource(R.string.nxt_connection_overview_information_selectable_stops_for_waypoints),
            icon = painterResource(R.drawable.nxt_info_solid)
        )
    }
}

/**
 * Returns true when the index is out of range or the waypoint, its value, location or type is
 * missing. For example, index 3 in a two-element list gives true. Otherwise it is true only for
 * LocationType.STATION.
 */
fun isStationAt(
    index: Int,
    waypoints: List<OptionalValue<Location4>>,
): Boolean {
    val type = waypoints.getOrNull(index)?.value?.location?.type ?: return true
    return type == LocationType.STATION
}
