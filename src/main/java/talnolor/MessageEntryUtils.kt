/*
 * Builds and renders station-board rows. createEntry turns a StationTableEntryPresenter into a
 * StationTableEntryWrapper holding title icon info, time data, a row id and the non-icon messages.
 * showMessageList lays these wrappers out lazily and hands each one to showMessageItem, which
 * draws a divider and a DepartureEntry. buildIconGroups separately folds a location's products
 * into one JourneyIconInfo per icon resource name.
 */
package talnolor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import de.talnolor.android.R
import de.talnolor.model.Journey
import de.talnolor.model.Location
import de.talnolor.model.ResolvableColor
import de.talnolor.utils.filterOrEmpty
import de.talnolor.utils.firstMessageWithIcon
import de.talnolor.utils.formatJourneyDirection
import de.talnolor.utils.getMessageboxSmallGroupConfig
import de.talnolor.utils.iconResourceName
import de.talnolor.utils.platformText
import de.talnolor.utils.withA11y
import de.talnolor.utils.withStyle

@Composable
fun SectionScope.showMessageList(
    entries: List<StationTableEntryWrapper>,
    onMessageClick: (MessageTagResolver) -> Unit,
    onEntryClick: (Journey) -> Unit
) {
    val verticalArrangement = Arrangement.spacedBy(TalnolorTheme.dimensions.list.entry.spacing)
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = verticalArrangement
    ) {
        // Rows are keyed by entry.id, and Compose requires these keys to be unique within the
        // list; animateItem uses the same key to follow a row when it moves.
        items(entries, key = { entry -> entry.id }) { entry ->
            Column(modifier = Modifier.animateItem(), verticalArrangement = verticalArrangement) {
                // isFirst comes from equality with the first element, and entries.first() is only
                // reached inside a row, so an empty list never calls it.
                showMessageItem(entry, entry == entries.first(), onMessageClick, onEntryClick)
            }
        }
    }
}

@Composable
fun SectionScope.showMessageItem(
    entry: StationTableEntryWrapper,
    isFirst: Boolean,
    onMessageClick: (MessageTagResolver) -> Unit,
    onEntryClick: (Journey) -> Unit
) {
    // entries after the first one are separated by a dotted line
    if (!isFirst) {
        ListDivider(DividerStyle.DOTTED)
    }
    Column(modifier = ListEntryDefaults.modifier.fillMaxWidth()) {
        // Remembered against entry and onEntryClick, so the click lambda stays the same across
        // recompositions and is rebuilt only when either of them changes.
        val onClick = remember(entry, onEntryClick) { { onEntryClick(entry.journey) } }
        val iconData = entry.title.rememberIconData()
        val context = LocalContext.current
        val styledTime = entry.scheduledTime.rememberStyledTime(
            MainTimeStyle.BODY2_EMPHASIS,
            RealTimeStyle.BODY2,
            BottomTimeStyle.BODY2_EMPHASIS
        )
        val timeInfo = EntryTimeInfo(styledTime)
        val messages = getMessageboxSmallGroupConfig(context, entry.messages, onMessageClick)
        val entryData = DepartureEntryData(iconData, timeInfo, messages, onClick)
        DepartureEntry(null, entryData)
    }
}

/**
 * Products with the same iconResourceName form one group, and the group's first product supplies
 * name, elementId and color. Example: products with icon texts "12", "12" and "X" under one icon
 * yield messageElementIds ["12", "X"].
 */
fun Location.buildIconGroups() = products.groupBy { product -> product.iconResourceName }
    .values.map { groupProducts ->
        val representativeProduct = groupProducts.first()
        val messageProducts = groupProducts.filter { product ->
            !product.icon.text.isNullOrBlank()
        }.distinctBy { product ->
            product.icon.text
        }
        // A product without its own background color falls back to the representative's color, or
        // to DEFAULT, in messageIconColors, while messageIconColor keeps the nullable value.
        val iconColor = representativeProduct.icon.backgroundColor ?: ResolvableColor.DEFAULT
        JourneyIconInfo(
            name = representativeProduct.iconResourceName,
            elementId = representativeProduct.shortName.takeUnless { name ->
                name == representativeProduct.icon.text
            },
            messageIconId = R.drawable.nxt_prod_gen,
            category = null,
            messageElementIds = messageProducts.map { product -> product.icon.text ?: "" },
            messageIconColor = representativeProduct.icon.backgroundColor,
            messageIconColors = messageProducts.map { product -> product.icon.backgroundColor ?: iconColor }
        )
    }

fun StationTableEntryPresenter.createEntry(
    locationName: String?,
    iconMessageFilter: MessageFilter?,
    messageFilter: MessageFilter?
): StationTableEntryWrapper {
    // The time element is the first part of topText, ahead of the optional follow-up label.
    val timeElement = platformText(stationTableEntry, isDeparture)
    // the stop name is only shown if it differs from the current location
    val destinationText = stationTableEntry.stop.location.name.takeUnless { name ->
        name == locationName
    }?.let { stationName ->
        if (isDeparture) {
            UiTexts.Resource(
                R.string.nxt_dashboard_text_leaves_from_destination,
                stationName
            )
        } else {
            UiTexts.Resource(
                R.string.nxt_dashboard_text_arrives_at_destination,
                stationName
            )
        }
    }
    // The "additional times" label is present only when a follow-up entry exists and yields
    // display data; if withStyle returns null, the label is dropped as well.
    val alternativeConnectionText =
        UiTexts.Resource(R.string.nxt_stationboard_additional_times_label).takeIf {
            followUpEntry?.toStopTimeDisplayData(
                isDeparture,
                TimeDisplay.CountdownLong,
                timeSettings
            ) != null
        }?.let { text ->
            text.withStyle(null)?.withA11y(text)
        }

    // listOfNotNull drops whichever of the two parts is null, so topText holds zero, one or two
    // elements.
    val topText = listOfNotNull(
        timeElement,
        alternativeConnectionText,
    )

    val destination = formatJourneyDirection(stationTableEntry.journey, isDeparture)
    // The follow-up entry uses the long countdown format and fills the title's time; without a
    // follow-up entry, time stays null.
    val followUpTimeData =
        followUpEntry?.toStopTimeDisplayData(isDeparture, TimeDisplay.CountdownLong, timeSettings)
    // isCancelled reads the departure or the arrival flag of the stop, chosen by isDeparture,
    // which matches the time used in the id.
    val iconInfo = JourneyIconInfo(
        name = stationTableEntry.journey.product.iconResourceName,
        messageIconId = R.drawable.nxt_prod_gen,
        category = stationTableEntry.journey.product.name,
        message = iconMessageFilter.filterOrEmpty(stationTableEntry).firstMessageWithIcon(),
        directionText = destination,
        destinationText = destinationText,
        topText = topText,
        messageIconColor = stationTableEntry.journey.product.icon.backgroundColor,
        isCancelled = if (isDeparture) stationTableEntry.stop.isDepartureCancelled else stationTableEntry.stop.isArrivalCancelled,
        time = followUpTimeData?.let { timeData ->
            TimeData(
                mainTimeElement = timeData.mainTimeElement,
                rightRealTimeElement = timeData.rightRealTimeElement,
                bottomTimeElement = timeData.bottomTimeElement,
                accessibilityText = timeData.accessibilityText
            )
        }
    )
    // The entry's own time uses the short countdown format, unlike the follow-up time in the
    // title.
    val platformText =
        stationTableEntry.toStopTimeDisplayData(isDeparture, TimeDisplay.CountdownShort, timeSettings)
    val scheduledTime = TimeData(
        mainTimeElement = platformText.mainTimeElement,
        rightRealTimeElement = platformText.rightRealTimeElement,
        bottomTimeElement = platformText.bottomTimeElement,
        accessibilityText = platformText.accessibilityText
    )

    // journey handle, stop name and scheduled time identify the entry
    val id = (stationTableEntry.journey.handle?.id ?: "") + "|" + stationTableEntry.stop.location.name + "|" +
        (if (isDeparture) stationTableEntry.stop.departureTime else stationTableEntry.stop.arrivalTime)

    // The id joins the handle id, the stop name and the departure or arrival time with "|".
    // Example: handle id "J1" at stop "Hbf" gives "J1|Hbf|" followed by the time's text, and a
    // missing handle makes the id start with "|". Messages with ICON display mode are left out
    // here because the title's icon message comes from iconMessageFilter instead.
    return StationTableEntryWrapper(
        title = iconInfo,
        scheduledTime = scheduledTime,
        id = id,
        journey = stationTableEntry.journey,
        messages = messageFilter.filterOrEmpty(stationTableEntry)
            .filterNot { message -> message.displayMode == MessageDisplayMode.ICON }
    )
}
