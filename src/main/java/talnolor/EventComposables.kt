/*
 * Builds the events screen in Compose: a header showing the chosen date and event group, a date
 * dialog, an overlay for picking a group, and the event list with its loading and error states.
 * EventsScreen holds only two local flags, one for the date dialog and one for the group overlay.
 * Everything else, including date, events, loading and error, comes from the caller. Group
 * choices, date choices and event taps go back out through callbacks. The groups come from the
 * provider's LiveData and are passed down to DateAndCategoryFilter and FilterList. FilterItem and
 * DescriptionText are the shared row and text pieces they use.
 */
package talnolor

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.zIndex
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import de.talnolor.model.Event2
import de.talnolor.style.TalnolorTheme
import de.talnolor.utils.DateTimeFormatter
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.EventResourceProvider
import kotlinx.datetime.LocalDate

/**
 * A null date means today: the header shows the "today" string, and the dialog opens on the
 * current system date.
 */
@Composable
fun EventsScreen(
    provider: EventResourceProvider,
    date: LocalDate?,
    selectedGroupId: String,
    events: List<Event2>?,
    isLoading: Boolean?,
    error: RequestError?,
    onEventClick: (Event2) -> Unit,
    onDateSelected: (LocalDate) -> Unit,
    onGroupSelected: (ConfiguredEventGroup?) -> Unit,
) {
    val ctx = LocalContext.current
    // remember keeps these flags across recompositions, but a configuration change resets both to
    // false.
    var showDateDialog by remember { mutableStateOf(false) }
    var showGroupDialog by remember { mutableStateOf(false) }
    val groupsLiveData = provider.groups
    // groups stays null until the LiveData emits a value, and while it is null no group can be
    // found as selected.
    val groups by groupsLiveData.observeAsState()

    val dateText = date?.let { DateTimeFormatter.getDateString(it, ctx) }
        ?: stringResource(R.string.haf_date_today)

    // The selected group is matched by id. An unknown id, or groups that are not loaded yet, gives
    // null, and null is shown and checked as the "all events" entry.
    val selectedGroup = groups?.find { it.id == selectedGroupId }

    Column {
        // The dialog is composed at the top of the Column while the flag is true. The flag is
        // cleared only through onDismiss, so closing the dialog depends on DateDialog calling it.
        if (showDateDialog) {
            DialogHost {
                DateDialog(
                    date = date ?: DateTimeUtils.nowAsSystemDateTime().date,
                    dateFormatter = { DateTimeFormatter.getDateString(it, ctx) },
                    onDateSelected = { onDateSelected(it) },
                    onDismiss = { showDateDialog = false }
                )
            }
        }

        // dateExpanded receives the group-overlay flag and picks the expand or collapse arrow.
        // Because a category tap toggles the flag, a second tap closes the overlay.
        DateAndCategoryFilter(dateText = dateText,
            group = selectedGroup,
            dateExpanded = showGroupDialog,
            onCategoryClick = { showGroupDialog = !showGroupDialog },
            onDateClick = { showDateDialog = true })

        // The Box stacks the loading or error content, the group overlay and the list. The
        // overlay's zIndex puts it above the list even though the list is composed after it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = TalnolorTheme.shapes.minItemHeight),
            contentAlignment = Alignment.Center
        ) {
            // A null isLoading counts as not loading. While loading, any error is hidden, but a
            // non-null events list is still composed below.
            if (isLoading == true) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = TalnolorTheme.shapes.smallPadding)
                )
            } else {
                error?.let {
                    Text(
                        text = when {
                            // Errors other than an empty response are formatted as they are. For
                            // an empty response, the restrictions message appears when groups
                            // exist, so with at least one group loaded the user is told that
                            // filters may hide events. Otherwise the plain "no events" text
                            // appears. This reads the LiveData's current value directly, not the
                            // observed state.
                            it.type != RequestError.Type.RESPONSE_EMPTY -> ErrorMessageFormatter.formatErrorForOutput(ctx, it)
                                .toString()

                            !provider.groups.value.isNullOrEmpty() -> ctx.getString(R.string.haf_no_event_found_due_to_restrictions)
                            else -> ctx.getString(R.string.haf_no_event_found)
                        }
                    )
                }
            }

            if (showGroupDialog){
                FilterList(
                    provider,
                    groups,
                    selectedGroup,
                    onDismiss = { showGroupDialog = false },
                    onGroupSelected = {
                        onGroupSelected(it)
                        showGroupDialog = false
                    }
                )
            }
            if (events != null) {
                EventList(
                    events,
                    provider,
                    onEventClick = if (showGroupDialog) null else onEventClick
                )
            }
        }
    }
}


/**
 * Wraps the page content in a Material Surface, so it gets the surface background and content
 * color.
 */
@Composable
fun EventsPage(eventViewModel: EventViewModel,
               eventResourceProvider: EventResourceProvider,
               activity: FragmentActivity,
               viewNavigation: ViewNavigation
) {
    Surface {
        EventsPageContent(eventViewModel, eventResourceProvider, activity, viewNavigation)
    }
}


@Composable
fun FilterList(
    provider: EventResourceProvider,
    groups: Collection<ConfiguredEventGroup>?,
    selectedGroup: ConfiguredEventGroup?,
    onDismiss: () -> Unit,
    onGroupSelected: (ConfiguredEventGroup?) -> Unit
) {
    // When groups is null nothing is drawn, so opening the overlay before the groups load shows
    // nothing until they arrive.
    val list = groups?.toList()
    if (list != null) {
        // Overlay above the event list; tapping outside the filter entries closes it
        Box(
            modifier = Modifier
                .zIndex(2f)
                .background(TalnolorTheme.colors.overlay)
                .fillMaxSize()
                .pointerInput(Unit) { detectTapGestures(onTap = { onDismiss() }) },
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(TalnolorTheme.colors.background)
            ) {
                // The "all events" entry always comes first. It is checked when no group is
                // selected, and tapping it passes null upward.
                val allEventsString = stringResource(id = R.string.haf_all_events)
                val allEventsIcon = painterResource(id = R.drawable.haf_filter_event_other)
                FilterItem(
                    allEventsString,
                    allEventsIcon,
                    allEventsString,
                    selectedGroup == null
                ) { onGroupSelected(null) }
                Divider(startIndent = TalnolorTheme.shapes.padding)
                // A divider goes between entries but not after the last one. With three groups,
                // dividers follow index 0 and index 1 only.
                list.forEachIndexed { index, group ->
                    val description =
                        stringResource(id = R.string.haf_descr_events_category, group.name ?: "")
                    val icon = painterResource(id = provider.getFilterIconResId(group))
                    FilterItem(
                        description = description,
                        icon = icon,
                        text = group.name ?: "",
                        selectedGroup == group,
                        onClick = { onGroupSelected(group) }
                    )
                    if (index < list.lastIndex) {
                        Divider(startIndent = TalnolorTheme.shapes.padding)
                    }
                }
            }
        }
    }
}

/**
 * Draws one selectable row: an icon, a label and an optional check mark. The row reports a single
 * description and selected state to accessibility services.
 */
@Composable
fun FilterItem(
    description: String,
    icon: Painter,
    text: String,
    checked: Boolean,
    onClick: () -> Unit
) {
    // Merging descendants makes the row one accessibility node. The images pass a null
    // contentDescription, so only the row's description is read.
    Row(modifier = Modifier
        .semantics(mergeDescendants = true) {}
        .semantics {
            contentDescription = description
            selected = checked
        }
        .fillMaxWidth()
        .clickable { onClick() }
        .padding(horizontal = TalnolorTheme.shapes.padding)
        .defaultMinSize(minHeight = TalnolorTheme.shapes.minItemHeight)) {
        Image(painter = icon, contentDescription = null, modifier = Modifier.align(Alignment.CenterVertically))
        Spacer(Modifier.width(TalnolorTheme.shapes.padding))
        Text(
            text = text,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .weight(1f),
            color = TalnolorTheme.colors.foreground
        )
        Spacer(Modifier.width(TalnolorTheme.shapes.padding))
        // The check mark appears only when the row is checked. The spacer before it is always
        // present, so the label width stays the same.
        if (checked) Image(
            painter = painterResource(R.drawable.haf_event_check),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterVertically)
        )
    }
}

/**
 * A header row. The date half opens the date dialog and the group half toggles the group overlay,
 * and each half is one accessibility node with its own description.
 */
@Composable
fun DateAndCategoryFilter(
    dateText: String,
    group: ConfiguredEventGroup?,
    dateExpanded: Boolean,
    onCategoryClick: () -> Unit,
    onDateClick: () -> Unit
) {
    // Icon tints with LocalContentColor by default, so both header icons are drawn in the theme's
    // foreground color.
    CompositionLocalProvider(LocalContentColor provides TalnolorTheme.colors.foreground) {
        Row(
            Modifier.background(TalnolorTheme.colors.headerBackground)
        ) {
            val iconModifier = Modifier.padding(TalnolorTheme.shapes.smallPadding)
            val dateDescription = stringResource(R.string.haf_descr_events_date, dateText)
            // The date area takes all width left over, which pushes the group label and arrow to
            // the row's end at their natural size.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .semantics(mergeDescendants = true) {}
                    .semantics { contentDescription = dateDescription }
                    .clickable { onDateClick() }
            ) {
                Icon(
                    painter = painterResource(R.drawable.haf_event_filter_date),
                    contentDescription = null,
                    modifier = iconModifier
                )
                DescriptionText(Modifier.align(Alignment.CenterVertically), dateText)
            }
            // With no group selected, the header label and its description both use the "all
            // events" string.
            val groupName = group?.name ?: stringResource(id = R.string.haf_all_events)
            val filterDescription = stringResource(R.string.haf_descr_events_filter, groupName)
            Row(
                modifier = Modifier
                    .semantics(mergeDescendants = true) {}
                    .semantics { contentDescription = filterDescription }
                    .clickable {onCategoryClick() }
            ) {
                DescriptionText(Modifier.align(Alignment.CenterVertically), groupName)
                Icon(
                    painter = painterResource(
                        if (dateExpanded) R.drawable.haf_ic_events_collapse_inv else R.drawable.haf_ic_events_expand_inv
                    ),
                    contentDescription = null,
                    modifier = iconModifier
                )
            }
        }
    }
}


/**
 * Draws text in the theme's body3 style, and the caller places it through the given modifier.
 */
@Composable
fun DescriptionText(modifier: Modifier, text: String) {
    Text(text = text, modifier = modifier, style = TalnolorTheme.typography.body3)
}
