/*
 * Renders a fare card by nesting its content in SurfaceFareLvl2 and ThemedSurfaceScope and passing
 * every config unchanged to SectionContent. The file also builds two sample message boxes for
 * previews, each of whose actions shows a toast.
 */
package talnolor

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import de.talnolor.android.nxtcomponents.R

/**
 *
 * Fare card component.
 *
 *
 * @param style Defines the style of the component.
 * See [FareCardStyle]
 * @param fareCardHeaderConfig Header configuration of the card.
 * @param priceConfig Optional [FareCardPriceConfig] object to render pricing.
 * @param linkConfig Optional [LinkConfig] object.
 */
@Composable
fun FareCard(
    style: FareCardStyle = FareCardStyle.DEFAULT,
    topItems: List<MessageboxSmallConfig> = emptyList(),
    fareCardHeaderConfig: FareCardHeaderConfig,
    priceConfig: FareCardPriceConfig? = null,
    linkConfig: LinkConfig? = null,
    secondaryItems: List<MessageboxSmallConfig> = emptyList(),
) {
    SurfaceFareLvl2 {
        // Theming is on only for GROUPED, so DEFAULT and any other style render unthemed.
        ThemedSurfaceScope(isThemed = style == FareCardStyle.GROUPED) {
            // topItems and secondaryItems default to empty lists, and the price and link configs
            // default to null, so a card needs only its header config.
            SectionContent(
                top = topItems,
                header = fareCardHeaderConfig,
                priceConfig = priceConfig,
                linkConfig = linkConfig,
                secondary = secondaryItems,
            )
        }
    }
}

@Composable
fun previewItems(): List<MessageboxSmallConfig> {
    // The context comes from the composition, and remember(context) keeps the same action lambda
    // across recompositions until the context changes.
    val context = LocalContext.current
    return listOf(
        MessageboxSmallConfig(
            style = MessageText.INFO,
            text = "[text]",
            icon = fb8.b(R.drawable.nxt_info),
            action = remember(context) {
                {
                    // The toast text differs from the second item's, so the two actions can be
                    // told apart when tapped.
                    Toast.makeText(context, "Messagebox action", Toast.LENGTH_SHORT).show()
                }
            },
        ),
        MessageboxSmallConfig(
            style = MessageText.INFO,
            text = "[text]",
            icon = fb8.b(R.drawable.nxt_info),
            action = remember(context) {
                {
                    Toast.makeText(context, "Action without icons", Toast.LENGTH_SHORT).show()
                }
            },
        ),
    )
}
