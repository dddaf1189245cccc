/*
 * Composable that reads fare-card values and show flags from FareCardStateKeys, builds the header,
 * price, button and link configurations from them, and passes them to FareCardHeader. Each
 * optional part is built first and then turned into null, or an empty list, by takeIf when its
 * show flag is false. Click actions are remembered with context as the key, so recompositions
 * reuse the same instances until the context changes.
 */
package talnolor

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import de.talnolor.android.nxtcomponents.R

@Composable
fun TicketDetailsContent(context: Context) {
    val headerStyle = FareCardStateKeys.headerStyle.collectState()
    val subHeader = FareCardStateKeys.subHeader.collectState()
    val price2 = FareCardStateKeys.price2.collectState()
    val price2Label = FareCardStateKeys.price2Label.collectState()
    val price2originalPrice = FareCardStateKeys.price2OriginalPrice.collectState()
    // The painter is always resolved, but it is kept only while showPrice2Icon is true; otherwise
    // the value passed on is null.
    val price2icon = IconResolver.iconPainter(R.drawable.nxt_info).takeIf { FareCardStateKeys.showPrice2Icon.collectState() }
    val price2priceCategory = FareCardStateKeys.price2PriceCategory.collectState()
    val price2LabelIcon = IconResolver.iconPainter(R.drawable.nxt_info).takeIf { FareCardStateKeys.showPrice2LabelIcon.collectState() }
    val microcopy = FareCardStateKeys.microcopy.collectState()
    val fallbackText = FareCardStateKeys.fallbackText.collectState()
    // A new MicrocopyClickAction is created only when context changes, and it becomes null while
    // showMicrocopyAction is false.
    val microcopyAction = remember(context) { MicrocopyClickAction(context) }.takeIf { FareCardStateKeys.showMicrocopyAction.collectState() }
    val upperContent = EventOverview(subHeader, price2originalPrice, price2icon, price2priceCategory, price2LabelIcon, "Icon end", price2, price2Label, microcopy, fallbackText, microcopyAction)

    // fareCardItems() is called separately for each line, and a hidden line gives an empty list
    // instead of null.
    val line1Content = fareCardItems().takeIf { FareCardStateKeys.showLine1Content.collectState() } ?: emptyList()
    val line2Content = fareCardItems().takeIf { FareCardStateKeys.showLine2Content.collectState() } ?: emptyList()

    val additionalLegalInfo = FareCardStateKeys.additionalLegalInfo.collectState()
    val linkText = FareCardStateKeys.linkText.collectState()
    val linkLabel = FareCardStateKeys.linkLabel.collectState()
    // priceIcon and priceCategory read the same price2 flag and key as the upper content, so both
    // places show matching values.
    val priceIcon = IconResolver.iconPainter(R.drawable.nxt_info).takeIf { FareCardStateKeys.showPrice2Icon.collectState() }
    val priceCategory = FareCardStateKeys.price2PriceCategory.collectState()
    // All three buttons use the same alarm icon and placeholder label and differ only in their
    // click-action type.
    val firstButton = ActionButtonConfig(null, IconResolver.iconPainter(R.drawable.nxt_alarm), null, "[Label]", remember(context) { FirstButtonClickAction(0, context) })
        .takeIf { FareCardStateKeys.showFirstButton.collectState() }
    val secondButton = ActionButtonConfig(null, IconResolver.iconPainter(R.drawable.nxt_alarm), null, "[Label]", remember(context) { SecondButtonClickAction(0, context) })
        .takeIf { FareCardStateKeys.showSecondButton.collectState() }
    val thirdButton = ActionButtonConfig(null, IconResolver.iconPainter(R.drawable.nxt_alarm), null, "[Label]", remember(context) { ThirdButtonClickAction(0, context) })
        .takeIf { FareCardStateKeys.showThirdButton.collectState() }
    // When showPrices is false, the whole price block, buttons included, becomes null no matter
    // how the buttons' own flags are set.
    val prices = FareCardPriceConfig(additionalLegalInfo, linkText, linkLabel, priceIcon, priceCategory, firstButton, secondButton, thirdButton).takeIf { FareCardStateKeys.showPrices.collectState() }

    val linkTitle = FareCardStateKeys.linkTitle.collectState()
    val linkArrowIcon = IconResolver.iconPainter(R.drawable.nxt_info).takeIf { FareCardStateKeys.showLinkIcon.collectState() }
    val linkClick = remember(context) { LinkClickAction(0, context) }
    val linkAction = LinkConfig(linkClick, linkArrowIcon, linkTitle).takeIf { FareCardStateKeys.showLink.collectState() }

    FareCardHeader(headerStyle, line1Content, upperContent, prices, linkAction, line2Content)
}
