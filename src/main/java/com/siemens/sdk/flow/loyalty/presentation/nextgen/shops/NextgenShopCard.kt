/*
 * Renders one sponsor shop as a rounded card: a bold street title with an optional distance chip,
 * the address lines, an optional description, and a route button. The caller passes the shop plus
 * a description and a distance that are already formatted. Tapping the route button hands the same
 * shop object back through onNavigate. Background colours switch between theme values and fixed
 * colours depending on the system dark setting.
 */
package com.siemens.sdk.flow.loyalty.presentation.nextgen.shops

import talnolor.InfoChip

import androidx.compose.foundation.isSystemInDarkTheme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.loyalty.data.LoyaltySponsorShop
import talnolor.LocalTheme

@Composable
fun NextgenShopCard(
    shop: LoyaltySponsorShop,
    description: String,
    distance: String,
    onNavigate: (LoyaltySponsorShop) -> Unit,
) {

    // In dark mode the card uses the elevated theme colour, so it stands out from a dark surface;
    // in light mode it uses the surface colour.
    val backgroundColor = if (isSystemInDarkTheme()) {
        LocalTheme.current.colors.elevated.base
    } else {
        LocalTheme.current.colors.surface.base
    }

    // Background comes before padding here, so the 16dp inset lies inside the coloured rounded
    // area rather than outside it.
    Column(
        Modifier
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(LocalTheme.current.dimens.cornerRadius.medium)
            )
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        Column {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1f lets the title take whatever width the chip leaves, so a long street
                // name wraps instead of pushing the chip off the card. A null street shows the
                // fixed placeholder text.
                Text(
                    modifier = Modifier.weight(1f),
                    text = shop.street ?: "Street name",
                    style = LocalTheme.current.typography.title.copy(
                        color = LocalTheme.current.colors.content.primary,
                        fontWeight = FontWeight.SemiBold
                    )
                )
                Spacer(modifier = Modifier.width(5.dp))
                // An empty distance string hides the chip and its trailing spacer, leaving only
                // the 5dp gap after the title.
                if (distance.isNotEmpty()) {
                    InfoChip(
                        modifier = Modifier
                            .align(Alignment.Top)
                            .padding(2.dp),
                        text = stringResource(
                            R.string.trm_nextgen_voucher_detail_distance,
                            distance
                        )
                    )
                    Spacer(modifier = Modifier.size(4.dp))
                }
            }
            Spacer(modifier = Modifier.size(16.dp))
            // This line builds the address from the street and house number joined by one space,
            // with no null fallback of its own.
            Text(
                "${shop.street} ${shop.houseNumber}",
                style = LocalTheme.current.typography.body.copy(
                    color = LocalTheme.current.colors.content.primary
                )
            )
            // When the shop has no city, no line is drawn and no space is kept for one.
            shop.city?.let {
                Text(
                    it,
                    style = LocalTheme.current.typography.body.copy(
                        color = LocalTheme.current.colors.content.primary
                    )
                )
            }
            // The test reads the shop's own description field, but the text shown is the separate
            // description argument, so both must be set for the line to appear.
            if (!shop.description.isNullOrEmpty()) {
                Text(
                    description,
                    style = LocalTheme.current.typography.body.copy(
                        color = LocalTheme.current.colors.content.primary
                    )
                )
            }
            Spacer(modifier = Modifier.size(16.dp))
            // In dark mode the button strip uses the surface colour, which is darker than the
            // card's elevated colour. In light mode it is plain white against the card.
            val buttonBackgroundColor = if (isSystemInDarkTheme()) {
                LocalTheme.current.colors.surface.base
            } else {
                Color.White
            }
            // The coloured strip fills the card's width, but only the centred TextButton inside it
            // reacts to taps.
            Row(
                modifier = Modifier
                    .background(
                        color = buttonBackgroundColor,
                        shape = RoundedCornerShape(LocalTheme.current.dimens.cornerRadius.medium)
                    )
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The callback gets the same shop instance the card was built with, so the caller
                // needs no lookup to start the route.
                TextButton(
                    onClick = { onNavigate(shop) }
                ) {
                    Text(
                        text = stringResource(R.string.trm_nextgen_poi_start_route),
                        textAlign = TextAlign.Center,
                        style = LocalTheme.current.typography.button.copy(
                            color = LocalTheme.current.colors.content.primary,
                            fontWeight = FontWeight.SemiBold
                        )
                    )
                }
            }
            // This trailing spacer adds 16dp below the button strip, on top of the card's own 16dp
            // bottom padding.
            Spacer(modifier = Modifier.size(16.dp))
        }
    }
}
