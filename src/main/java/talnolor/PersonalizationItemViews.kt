/*
 * Renders a personalization entry as a column: a localized headline sits above a row that pairs a
 * circular icon box with the product text. Both texts take their color from the local color scheme
 * and their style from the OpenSans typography.
 */
package talnolor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import de.rendavia.mobility.subscription.ui.R

@Composable
fun PersonalizationItemView(personalizationItem: PersonalizationItem, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(space = 12.dp),
        horizontalAlignment = Alignment.Start,
        content = {
            val headlineText: String = stringResource(R.string.eos_mob_subscription__detail_item_personalization_headline)
            val openSansTypography: OpenSansTypography = OpenSansTypography.openSansLazy.current
            val brandColors = LocalEosColorSchemes.current
            TextComposable(
                text = headlineText,
                color = brandColors.textColor,
                style = openSansTypography.title5
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(space = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    CircularIconBox {
                       // The item alone determines what the icon box shows.
                       PersonalizationIconContent(personalizationItem)
                    }
                    val productNameText = personalizationItem.productName
                    val productNumberText = personalizationItem.productNumber
                    val dataText = if (!productNameText.isNullOrEmpty()) {
                        if (!productNumberText.isNullOrEmpty()) {
                            productNameText + " " + productNumberText
                        } else {
                            productNameText
                        }
                    } else {
                        productNumberText ?: ""
                    }
                    val dataStyle = OpenSansTypography.openSansLazy.current.title2
                    TextComposable(
                        text = dataText,
                        color = LocalEosColorSchemes.current.textColor,
                        style = dataStyle
                    )
                })
        })
}
