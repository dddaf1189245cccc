/*
 * Provides two composables. The first is a full-width row showing a decorative icon, a title that
 * takes the leftover width, and a trailing information text. The second wraps a subscription
 * detail item in a headline card. Colours and typography come from EosUiColors and EosUiTypography
 * in the current composition.
 */
package talnolor

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import de.rendavia.mobility.common.compose.ComposeTextHelper

/**
 * Generic element to display a title and information as icon and text
 *
 * @param leadingResId icon to display before the information
 * @param title title for the information
 * @param information information to display
 */
@Composable
fun ConnectionSummary(
    @DrawableRes leadingResId: Int,
    title: ResolvableText,
    information: DisplayText,
) {
    // The minimum height equals the 20dp icon, so the row never shrinks below it, and the three
    // children sit 8dp apart.
    Row(
        modifier = Modifier
            .heightIn(min = 20.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has a null description, so it is decorative. The 3dp padding applies inside the
        // 20dp size, which leaves a 14dp drawn area.
        IconButtonCompose(
            painter = painterResource(leadingResId),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp)
                .padding(3.dp),
            tint = EosUiColors.current.iconColor,
        )
        // Weight 1f gives the title all the width left after the icon and the information, so the
        // information stays at the row's end.
        TextComposable(
            text = ComposeTextHelper.resolveText(title),
            modifier = Modifier.weight(1f),
            color = EosUiColors.current.textColor,
            style = EosUiTypography.current.title5,
        )
        TextComposable(
            text = ComposeTextHelper.resolveText(information),
            color = EosUiColors.current.textColor,
            style = EosUiTypography.current.title5,
        )
    }
}

/**
 * Passes the item's headline, subtitle and image straight to HeadlineCard and fills the card body
 * with the item's detail content.
 */
@Composable
fun ItemCard(
    item: SubscriptionDetailCardItem,
    imageLoader: OfferSource,
    modifier: Modifier = Modifier
) {
    HeadlineCard(
        headline = item.headline,
        subtitle = item.subtitle,
        image = item.image,
        imageLoader = imageLoader,
        modifier = modifier,
        content = {
            SubscriptionDetailCardContent(item = item)
        }
    )
}
