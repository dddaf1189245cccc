/*
 * Builds a station message screen from Compose pieces. messageScreen collects its view model's
 * flows and LiveData into state, derives a filter chip, title, distance and stable callbacks, and
 * hands them positionally to refreshableMessageScreen, which wraps TripMapContent in
 * PullToRefresh. messageList and sectionContent put their lists inside
 * BodyLvl1WithOptionalPaddings blocks, and each remembers a value computed from its list. The
 * small helpers draw a label, an icon with a label, or an animated loading indicator inside
 * CanvasLvl2. messageScreen draws nothing until the location name flow has emitted a non-null
 * value.
 */
package talnolor

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import de.talnolor.android.R
import de.talnolor.model.BitFlags
import de.talnolor.model.ExternalContent
import de.talnolor.model.Journey
import de.talnolor.utils.PullToRefresh
import de.talnolor.utils.formatMessage
import de.talnolor.utils.get
import talnolor.yg1
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.datetime.LocalDateTime

@Composable
fun showLabel(item: ColumnScope, labelText: String) {
    item.CanvasLvl2 {
        ColumnContent {
            LabelText(labelText)
        }
    }
}

@Composable
fun animatedVisibilityBox(columnScope: ColumnScope, z: Boolean) {
    // The content is composed only while z is true, and AnimatedVisibility animates its entry and
    // exit. The inner CanvasLvl2 is called on the outer column scope, not on the animation's own
    // scope.
    columnScope.AnimatedVisibility(visible = z) {
        columnScope.CanvasLvl2 {
            LoadingIndicator()
        }
    }
}

@Composable
fun iconWithLabel(iconWithLabel: ColumnScope, labelText: String) {
    // The message icon and the label section sit in two separate ColumnContent blocks, in that
    // order, within one CanvasLvl2.
    iconWithLabel.CanvasLvl2 {
        ColumnContent {
            MessageIcon()
        }
        ColumnContent {
            LabelTextSection(labelText)
        }
    }
}

@Composable
fun refreshableMessageScreen(
    navigationPadding: BodyScope,
    modifier: Modifier,
    icon: Painter,
    icons: String,
    contentDescription: String?,
    dropdownItems: ImmutableList<JourneyIconInfo>,
    enabled: Boolean,
    chips: List<JourneyIconInfo>,
    selectedUi: State<BitFlags?>,
    menuState: Boolean,
    dataReloading: Boolean,
    tabImage: String?,
    tabFrame: Function0<Unit>,
    onFrameClick: Function1<Boolean, Unit>,
    stationBoardHeader: Function1<Holder, Unit>,
    scrollState: Function1<ExternalContent, Unit>,
    onScrollToTop: Function1<Journey, Unit>,
    scrollToTop: IconSource1?,
    iconSource: List<Any>,
    leftIcon: List<Any>,
    trailingItems: List<Any>,
    rightIcon: LocalDateTime?,
    highlightedDates: Function1<LocalDateTime, Unit>?,
    selectedIcon: ChipConfig?,
    menuItemClick: Function0<Unit>
) {
    // menuState and dataReloading go both to PullToRefresh and to TripMapContent. When called from
    // messageScreen, they carry isLoading and isReloading, and tabFrame carries the view model's
    // refresh.
    PullToRefresh(modifier, menuState, dataReloading, false, false, tabFrame, 0f) {
        // TripMapContent takes these values in a different order than this function receives them,
        // so any change to either parameter list must be checked argument by argument.
        TripMapContent(
            chips,
            dataReloading,
            navigationPadding,
            icon,
            icons,
            contentDescription,
            dropdownItems,
            enabled,
            selectedUi,
            menuState,
            tabImage,
            tabFrame,
            onFrameClick,
            stationBoardHeader,
            scrollState,
            scrollToTop,
            iconSource,
            leftIcon,
            rightIcon,
            highlightedDates,
            selectedIcon,
            menuItemClick,
            onScrollToTop,
            trailingItems
        )
    }
}

@Composable
fun BodyScope.messageScreen(
    modifier: Modifier = Modifier,
    viewModel: StationViewModel,
    isReloading: Boolean,
    onMessageClick: Function1<Holder, Unit>,
    onExtContentClick: Function1<ExternalContent, Unit>,
    onJourneyClick: Function1<Journey, Unit>,
    dropdownItems: Function1<LocalDateTime, Unit>?,
    selectedTextResId: Function1<BitFlags, Unit>?
) {
    // Each collectAsState or observeAsState default holds until its source first emits. The first
    // frame therefore sees null texts, empty lists, BitFlags.DEFAULT masks and isLoading as true.
    val locationName by viewModel.locationNameFlow.collectAsState(null)
    val locationIcon by viewModel.locationIconFlow.collectAsState(null)
    val distanceText by viewModel.distanceTextFlow.collectAsState(null)
    val productIcons by viewModel.productIconsFlow.collectAsState(emptyList())
    val tabSelected by viewModel.tabSelectedFlow.collectAsState(true)
    val timeAgo by viewModel.timeAgoFlow.collectAsState(emptyList())
    val info by viewModel.infoFlow.collectAsState(null)
    // This is kept as a State rather than delegated, so the State object itself is passed down as
    // selectedUi for the callee to read.
    val minutesSince = viewModel.minutesSinceFlow.collectAsState(null)
    val isLoading by viewModel.isLoading.observeAsState(true)
    val errors by viewModel.errors.observeAsState(null)
    val firstIconMessage by viewModel.firstIconMessageFlow.collectAsState(null)
    val textMessages by viewModel.textMessagesFlow.collectAsState(emptyList())
    val stationBoardHeader by viewModel.stationBoardHeaderFlow.collectAsState(emptyList())
    val stationBoardFooter by viewModel.stationBoardFooterFlow.collectAsState(emptyList())
    val productFilter by viewModel.productFilterFlow.collectAsState(emptyList())
    val productMask by viewModel.productMaskFlow.collectAsState(BitFlags.DEFAULT)
    // This is kept as a State, so onFilterClick reads the selection when clicked rather than a
    // value captured during composition.
    val productMaskSelection = viewModel.productMaskSelectionFlow.collectAsState(BitFlags.DEFAULT)

    // The product filter chip is only offered when there is more than one filter to choose from
    val filterChip = if (productFilter.size > 1) {
        val string = stringResource(R.string.nxt_dashboard_filter_button_services)
        val chevron = painterResource(R.drawable.nxt_chevron_down)
        // For example, with both masks at BitFlags.DEFAULT the chip shows unselected, and any
        // selection that differs from productMask marks it selected.
        val filterActive = productMaskSelection.value != productMask
        // The keys are the callback and the State object, which stays the same across
        // recompositions, so one lambda instance is reused. When selectedTextResId is null, a
        // click does nothing.
        val onFilterClick: () -> Unit = remember(selectedTextResId, productMaskSelection) {
            { selectedTextResId?.invoke(productMaskSelection.value) }
        }
        ChipConfig(style = ChipStyle(), text = string, selected = filterActive, icon = chevron, onClick = onFilterClick)
    } else {
        null
    }
    val icon = rememberIconPainter(locationIcon)
    // This is not remembered, so it is recomputed on every recomposition. toImmutableList produces
    // the ImmutableList that refreshableMessageScreen requires.
    val iconInfos = productIcons.map { it.resolve() }.toImmutableList()
    // While the location name is null the screen renders nothing, even though the filter chip and
    // icon above have already been built.
    if (locationName != null) {
        // The elvis keeps the type non-null because a delegated property cannot be smart-cast
        // after the null check.
        val title = locationName ?: ""
        val distance = distanceText?.get()
        val errorMessage = errors?.formatMessage()
        // These are remembered per view model, so the same callback instances survive
        // recompositions and are replaced only when viewModel changes.
        val onRefresh: () -> Unit = remember(viewModel) { viewModel::refresh }
        val onTabSelected = remember(viewModel) { viewModel::selectTab }
        val onDismiss: () -> Unit = remember(viewModel) { { viewModel.dismissError() } }
        // The arguments are positional and map by order, not by name. For example, title fills
        // icons, distance fills contentDescription, isLoading fills menuState, errorMessage fills
        // tabImage, onRefresh fills tabFrame and filterChip fills selectedIcon.
        refreshableMessageScreen(
            this, modifier, icon, title, distance,
            iconInfos, tabSelected, timeAgo, minutesSince, isLoading,
            isReloading, errorMessage, onRefresh, onTabSelected, onMessageClick, onExtContentClick,
            onJourneyClick, firstIconMessage, textMessages, stationBoardHeader, stationBoardFooter, info,
            dropdownItems, filterChip, onDismiss
        )
    }
}

@Composable
fun messageList(scopeContainer: BodyScope, itemOrNull: List<Holder>, setLocationText: Function1<Holder, Unit>, locationFiltering: Function1<ExternalContent, Unit>) {
    // This is recomputed only when the list key changes, and both the result and the raw list go
    // to MessageItems.
    val messagesFlag = remember(itemOrNull) { yg1.F(itemOrNull) }
    // Only the bottom is padded here, whereas sectionContent pads only the top.
    scopeContainer.BodyLvl1WithOptionalPaddings(bottomPadding = true) {
        CardLvl2(null) {
            MessageItems(messagesFlag, itemOrNull, setLocationText, locationFiltering)
        }
    }
}

@Composable
fun sectionContent(bodyScope: BodyScope, icon: Painter, title: String, subtitle: String?, icons: ImmutableList<JourneyIconInfo>, tint: Boolean, info: List<JourneyIconInfo>, error: State<BitFlags?>, isRefreshing: Boolean, errorMessage: String?, onRefresh: Function0<Unit>, onTabChange: Function1<Boolean, Unit>, onSelectionChange: Function1<Holder, Unit>, onHeaderClick: Function1<ExternalContent, Unit>, onFooterClick: IconSource1?, minutes: List<Any>, minutes2: List<Any>, info2: LocalDateTime?, pagingIndicator: Function1<LocalDateTime, Unit>?, dropdownItems: ChipConfig?, productFilter: Function0<Unit>) {
    // Each list gets its own remembered value, recomputed only when that list changes.
    // SectionItems receives both results ahead of the lists, with minutes2's result first.
    val minutesFlag = remember(minutes) { yg1.F(minutes) }
    val minutes2Flag = remember(minutes2) { yg1.F(minutes2) }
    bodyScope.BodyLvl1WithOptionalPaddings(topPadding = true) {
        // The arguments follow SectionItems' parameter order rather than this function's, which is
        // why error, isRefreshing and onRefresh arrive last.
        SectionItems(
            minutes2Flag, minutesFlag, minutes, onSelectionChange, onHeaderClick, onFooterClick, title, icon,
            subtitle, icons, tint, onTabChange, info2, pagingIndicator, dropdownItems, productFilter, minutes2,
            errorMessage, isRefreshing, info, error, onRefresh
        )
    }
}
