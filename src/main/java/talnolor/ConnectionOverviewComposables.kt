package talnolor

import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import de.talnolor.android.R
import de.talnolor.model.Connection
import de.talnolor.model.ConnectionGroupConfiguration
import de.talnolor.trm.TrmBannerPosition
import de.talnolor.trm.TrmLocation
import de.talnolor.utils.ConnectionLabel
import de.talnolor.utils.StringUtils
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.getTimeString
import kotlin.Unit

/*
 * The parts of the connection overview's screen (ConnectionOverviewFragment): the search
 * indicator of its top bar, the row of filter chips, the group tabs, the blocks of its result
 * group and the TRM banners.
 */

/** The receiver of a group of the second level: canvases and surfaces one under the other. */
interface GroupLvl2Scope : CanvasHostScope

private object GroupLvl2ScopeInstance : GroupLvl2Scope

/** A group of the second level: [content]'s blocks one under the other, 8 dp apart. */
@Composable
fun GroupLvl2(content: @Composable GroupLvl2Scope.() -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        GroupLvl2ScopeInstance.content()
    }
}

/** The block of a group that holds its results, on the screen's surface. */
@Composable
fun GroupLvl2Scope.ResultGroup(content: @Composable () -> Unit) {
    Column(
        modifier = surfaceModifier(Color.Unspecified, Modifier.fillMaxWidth()),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        content()
    }
}

/** An indeterminate progress circle, centred in the width it gets. */
@Composable
fun LoadingIndicator() {
    val description = stringResource(R.string.nxt_a11y_auto_suggest_loading)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .semantics { contentDescription = description },
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(modifier = Modifier.size(32.dp), color = AppTheme.colors.accent.content)
    }
}

/**
 * The indicator below the top bar while a search runs: it shows and hides with [isLoading], and
 * the bar counts as expanded until its animation has ended.
 */
@Composable
fun SearchHeader(isLoading: MutableTransitionState<Boolean>) {
    AnimatedVisibility(visibleState = isLoading) {
        LinearProgressIndicator(modifier = Modifier.fillMaxWidth(), color = AppTheme.colors.accent.content)
    }
}

/**
 * The messages of a message container: each entry with its title and text; a combined group under
 * the head of its source.
 */
@Composable
fun MessageList(messages: List<AbstractDelegate>) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        for (message in messages) {
            when (message) {
                is MessageEntry -> MessageEntryText(message)
                is CombinedMessageGroup -> {
                    message.source?.head?.let { MessageTitle(it) }
                    for (entry in message.messages) {
                        MessageEntryText(entry)
                    }
                }
            }
        }
    }
}

@Composable
private fun MessageEntryText(entry: MessageEntry) {
    entry.title?.let { MessageTitle(it) }
    if (entry.text.isNotEmpty()) {
        MessageText(entry.text)
    }
}

@Composable
private fun MessageTitle(text: String) {
    Text(
        text = text,
        style = AppTheme.typography.bodyLarge,
        fontWeight = FontWeight.Bold,
        color = AppTheme.colors.content.primary,
    )
}

@Composable
private fun MessageText(text: String) {
    Text(text = text, style = AppTheme.typography.bodySmall, color = AppTheme.colors.content.secondary)
}

/** A link with an icon that loads more results, e.g. the connections before the loaded ones. */
@Composable
fun LoadMoreLink(
    text: String,
    contentDescription: String,
    @DrawableRes icon: Int,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .semantics(mergeDescendants = true) { this.contentDescription = contentDescription },
        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = AppTheme.colors.accent.content,
        )
        Text(text = text, style = AppTheme.typography.bodyLarge, color = AppTheme.colors.accent.content)
    }
}

/**
 * The block shown for a search without results: [message], and the button that resets the
 * filters when [onResetFilters] is given.
 */
@Composable
fun EmptyResultState(message: String, onResetFilters: (() -> Unit)?) {
    Column(
        modifier = surfaceModifier(Color.Unspecified, Modifier.fillMaxWidth()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = message, style = AppTheme.typography.bodyLarge, color = AppTheme.colors.content.primary)
        if (onResetFilters != null) {
            TextButton(onClick = onResetFilters) {
                Text(
                    text = stringResource(R.string.nxt_connection_overview_errorstate_button_reset_filters),
                    color = AppTheme.colors.accent.content,
                )
            }
        }
    }
}

/**
 * A row of chips that scrolls sideways, [horizontalPadding] at its ends. While a chip is selected,
 * a reset link follows the chips and runs [onReset].
 */
@Composable
fun FilterChipRow(
    modifier: Modifier = Modifier,
    items: List<ChipConfig>,
    horizontalPadding: Dp = 0.dp,
    onReset: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(PaddingValues(horizontal = horizontalPadding)),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        for (item in items) {
            val icon = item.rightIcon
            FilterChip(
                selected = item.isSelected,
                onClick = item.action,
                label = { Text(item.label.toString()) },
                enabled = item.state != LinkColor.DISABLED,
                trailingIcon = if (icon != null) {
                    { Icon(painter = icon, contentDescription = null, modifier = Modifier.size(16.dp)) }
                } else {
                    null
                },
            )
        }
        if (items.any { it.isSelected }) {
            TextButton(onClick = onReset) {
                Text(
                    text = stringResource(R.string.nxt_connection_overview_filter_button_reset),
                    color = AppTheme.colors.accent.content,
                )
            }
        }
    }
}

/** The tabs of the connection groups; no tab is marked when [selectedIndex] is -1. */
@Composable
fun GroupTabRow(
    groupConfigurations: List<ConnectionGroupConfiguration>,
    selectedIndex: Int,
    onGroupSelected: (String) -> Unit,
) {
    ScrollableTabRow(
        selectedTabIndex = selectedIndex.coerceAtLeast(0),
        containerColor = Color.Transparent,
        contentColor = AppTheme.colors.content.primary,
        edgePadding = 0.dp,
        indicator = { positions ->
            if (selectedIndex in positions.indices) {
                TabRowDefaults.SecondaryIndicator(
                    modifier = with(TabRowDefaults) { Modifier.tabIndicatorOffset(positions[selectedIndex]) },
                    color = AppTheme.colors.accent.content,
                )
            }
        },
    ) {
        groupConfigurations.forEachIndexed { index, configuration ->
            Tab(
                selected = index == selectedIndex,
                onClick = { onGroupSelected(configuration.id) },
                text = { Text(configuration.name ?: configuration.id) },
            )
        }
    }
}

/**
 * The TRM banner at the bottom of a screen, for [position] and the [locations] of the request;
 * the service also gets the selected connection group. Reports the banner's height to
 * [onHeightChange], 0 while there is none.
 */
@Composable
fun BoxScope.TripBanners(
    position: TrmBannerPosition,
    locations: List<TrmLocation>,
    groupId: String?,
    onHeightChange: (Float) -> Unit,
) {
    val bannerService = TrmServiceHolder.service()
    if (bannerService == null || !bannerService.hasBanner(position)) {
        SideEffect { onHeightChange(0f) }
    }
    TrmBanner(
        position,
        locations,
        groupId,
        Modifier
            .align(Alignment.BottomCenter)
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .onSizeChanged { onHeightChange(it.height.toFloat()) },
    )
}

/** The TRM banner of [position] within a group of results, for the request's [locations]. */
@Composable
fun TripBannerGroup(position: TrmBannerPosition, locations: List<TrmLocation>, groupId: String?) {
    TrmBanner(position, locations, groupId, Modifier.fillMaxWidth())
}

/**
 * A view into which the TRM service puts its banner for [position]; it is asked again whenever
 * the locations or the group change. Without a service, or without a banner for the position,
 * nothing is shown.
 */
@Composable
private fun TrmBanner(
    position: TrmBannerPosition,
    locations: List<TrmLocation>,
    groupId: String?,
    modifier: Modifier,
) {
    val service = TrmServiceHolder.service() ?: return
    if (!service.hasBanner(position)) return
    AndroidView(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(4.dp))
            .background(AppTheme.colors.background.primary),
        factory = { context -> FrameLayout(context) },
        update = { container ->
            container.removeAllViews()
            // The group is handed over before the banner is asked for, so that the service sees it.
            service.setTempParam("haf_con_cluster", groupId)
            TrmServiceHolder.bannerInjected = true
            val activity = ViewUtils.findActivity(container.context)
            if (activity != null) {
                service.addBanner(activity, container, position, locations)
            }
        },
    )
}

/**
 * A connection with its times, duration and transfers, and the badges of its [labels]; a click
 * calls [onClick].
 */
@Composable
fun ConnectionEntry(
    connection: Connection,
    labels: Set<ConnectionLabel>,
    padding: PaddingValues,
    onClick: () -> Unit,
) {
    val context = LocalContext.current
    val labelsModel = remember(connection, labels) { ConnectionLabelsModel(connection, context, labels) }
    val departure = connection.getDepartureLocation().departureTime?.time?.getTimeString(context).orEmpty()
    val arrival = connection.getArrivalLocation().arrivalTime?.time?.getTimeString(context).orEmpty()
    val duration = StringUtils.formatDurationMinutes(context, connection.duration.inWholeMinutes.toInt())
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(padding),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(
                text = "$departure – $arrival",
                style = AppTheme.typography.bodyLarge,
                fontWeight = FontWeight.Bold,
                color = AppTheme.colors.content.primary,
            )
            Text(text = duration, style = AppTheme.typography.bodyLarge, color = AppTheme.colors.content.secondary)
        }
        Text(
            text = pluralStringResource(R.plurals.nxt_connection_overview_text_transfers, connection.transferCount, connection.transferCount),
            style = AppTheme.typography.bodySmall,
            color = AppTheme.colors.content.secondary,
        )
        if (labelsModel.labelList.isNotEmpty()) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                for (badge in labelsModel.labelList) {
                    Text(text = badge.text, style = AppTheme.typography.bodySmall, color = AppTheme.colors.accent.content)
                }
            }
        }
    }
}
