/*
 * Lays out a scrollable subscription detail column: an animated info box, the header and the
 * service row, then personalization and payment rows only when they are present. Its top padding
 * is the theme's wave inset plus 24 dp.
 */
package talnolor

import android.util.TypedValue
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import de.rendavia.ui.compose.R

@Composable
internal fun InfoBoxContent(
    subscriptionDetailItem: SubscriptionDetailItem,
    offerSource: OfferSource,
    onClose: () -> Unit,
    contentPadding: PaddingValues,
) {
    val context = LocalContext.current
    val outValue = TypedValue()
    // Reads the wave inset from the current theme; TypedValue.complexToFloat then unpacks the
    // stored number, which is used directly as dp.
    context.theme.resolveAttribute(R.attr.eosUiWaveTopInset, outValue, true)
    val waveTopInset = TypedValue.complexToFloat(outValue.data)

    // Example: a theme inset of 8 gives 24 + 8 = 32 dp above the first section.
    val topOffset = 24.dp + waveTopInset.dp

    // The outer contentPadding is applied before the scroll, so it stays fixed, while the inner
    // padding comes after it and scrolls with the content.
    androidx.compose.foundation.layout.Column(
        modifier = Modifier
            .padding(contentPadding)
            .verticalScroll(rememberScrollState())
            .padding(start = 16.dp, top = topOffset, end = 16.dp),
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(32.dp),
    ) {
        // Fades and scales in once infoBox becomes non-null; while the box is null it takes no
        // space.
        AnimatedVisibility(
            visible = subscriptionDetailItem.infoBox != null,
            enter = fadeIn() + scaleIn(),
            label = "Info box",
        ) {
            InfoBoxAnimatedContent(subscriptionDetailItem)
        }

        InfoBoxHeader(subscriptionDetailItem.header, offerSource)

        ServiceInfoRow(subscriptionDetailItem.serviceInfo)

        subscriptionDetailItem.personalization?.let { personalizationItem ->
            PersonalizationItemRow(personalizationItem)
        }

        subscriptionDetailItem.payment?.let { paymentItem ->
            PaymentItemRow(
                subscriptionDetailItem.paymentState,
                subscriptionDetailItem.paymentEnabled,
                paymentItem,
                offerSource,
                onClose
            )
        }
    }
}
