/*
 * Renders a subscription list item as a headline card with rounded corners and a body that shows
 * the item's content. The card reacts to taps only when a click callback is given.
 */
package talnolor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

@Composable
internal fun showListCardItem(
    listCardItem: SubscriptionListCardItem,
    onClick: ((SubscriptionListCardItem) -> Unit)?,
    imageLoader: OfferSource,
    modifier: Modifier = Modifier
) {
    // Clipping is applied before clickable so the press indication stays inside the 4 dp corners.
    // With a null onClick the clickable modifier is disabled instead of ignoring taps.
    HeadlineCard(
            headline = listCardItem.headline,
            subtitle = listCardItem.subtitle,
            image = listCardItem.image,
            imageLoader = imageLoader,
            modifier = modifier
                    .clip(RoundedCornerShape(4.dp))
                    .clickable(enabled = onClick != null) { onClick?.invoke(listCardItem) },
            content = { ListCardItemContent(listCardItem) },
    )
}
