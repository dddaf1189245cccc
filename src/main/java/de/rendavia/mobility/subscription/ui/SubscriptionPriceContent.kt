/*
 * Lays out an optional price row above a full-width primary button. When priceText is null, the
 * row is left out and only the button remains. Otherwise the headline and the price sit at the two
 * ends of the row.
 */
package de.rendavia.mobility.subscription.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import talnolor.LocalEosUiColors
import talnolor.LocalEosUiTypography
import talnolor.PrimaryButton

/**
 * Column with the price headline and price, if there is a price, and a button below.
 */
@Composable
internal fun SubscriptionPriceContent(
        priceText: String?,
        isEnabled: Boolean,
        onPriceClick: () -> Unit) {
    Column(modifier = Modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)) {
        if (priceText != null) {
            Row(modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween) {
                Text(text = stringResource(R.string.eos_mob_subscription__detail_sheet_price_headline),
                        color = LocalEosUiColors.current.textPrimary,
                        style = LocalEosUiTypography.current.subtitle)
                Text(text = priceText,
                        color = LocalEosUiColors.current.textPrimary,
                        style = LocalEosUiTypography.current.title)
            }
        }

        // The wrapper lambda is remembered per onPriceClick, so a new one is built only when the
        // caller passes a different callback. isEnabled goes straight to the button.
        PrimaryButton(remember(onPriceClick) { { onPriceClick() } }, Modifier.fillMaxWidth(), isEnabled, false) {
            Text(text = stringResource(R.string.eos_mob_subscription__detail_sheet_button))
        }
    }
}
