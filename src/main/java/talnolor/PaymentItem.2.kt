/*
 * Renders a payment section: a headline, then a row holding the payment image, a title with an
 * optional subtitle, and a trailing chevron. The row accepts taps and shows the chevron only when
 * both enabled and enableChevron are true. Text styles and colours come from the Eos UI
 * composition locals.
 */
package talnolor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.AsyncImage
import de.rendavia.mobility.common.compose.ComposeTextHelper
import de.rendavia.mobility.subscription.ui.R

@Composable
fun PaymentItem(
    enabled: Boolean,
    enableChevron: Boolean,
    paymentItem: PaymentItemModel,
    imageLoader: ImageLoader,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit),
) {
    // The headline and the payment row are stacked with 12dp between them.
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(
            text = stringResource(id = R.string.eos_mob_subscription__detail_item_payment_headline),
            style = EosUiTypography.current.headline2,
            color = EosUiColors.current.colorsKey,
        )
        // Clickability uses the same enabled && enableChevron condition as the chevron below, so a
        // row without a chevron never reacts to taps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled && enableChevron, onClick = onClick),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The image sits in a fixed 62x40dp slot; when there is no image, the empty payment
            // rectangle drawable is loaded instead.
            AsyncImage(
                modifier = Modifier.height(40.dp).width(62.dp),
                model = paymentItem.image?.toCoilModel() ?: R.drawable.eos_ui_ic_payment_rectangle_empty,
                contentDescription = null,
                contentScale = ContentScale.Fit,
                imageLoader = imageLoader
            )
            // Weight 1f lets the text column take all the width the image and chevron leave, which
            // keeps the chevron at the end of the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = ComposeTextHelper.textToString(paymentItem.title),
                    style = EosUiTypography.current.title2,
                    color = EosUiColors.current.colorsKey
                )
                // The subtitle is resolved against the current context; a null or empty result
                // leaves out the second line entirely.
                val subtitle = paymentItem.subtitle?.textOf(context = LocalContext.current)
                if (!subtitle.isNullOrEmpty()) {
                    Text(
                        text = subtitle.toString(),
                        style = EosUiTypography.current.headline2,
                        color = EosUiColors.current.colorsKey,
                    )
                }
            }

            if (enableChevron && enabled) {
                // The caller's modifier is applied here to the chevron icon, not to the outer
                // Column.
                Icon(
                    modifier = modifier.height(30.dp),
                    painter = painterResource(id = R.drawable.eos_ui_ic_chevron_right),
                    contentDescription = null,
                    tint = EosUiColors.current.colorsIcon
                )
            }
        }
    }
}
