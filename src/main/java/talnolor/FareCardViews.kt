/*
 * Draws the price area of a fare card. FareCardFromConfig unpacks a FareCardPriceConfig into
 * FareCardContent. FareCardContent wraps ResponsiveRowContent in a BoxWithConstraints and hands it
 * a remembered text measurer and the large body text style. FareCardPrice stacks up to three
 * right-aligned texts: an optional prefix, the price with an optional inline icon, and an optional
 * suffix.
 */
package talnolor

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun FareCardContent(
    modifier: Modifier = Modifier,
    prefix: String?,
    price: String?,
    suffix: String?,
    messageIcon: Painter? = null,
    messageIconVariant: MessageIconVariant? = MessageIconVariant.INFO,
    buttonSecondaryConfig: IconContent? = null,
    firstSecondaryButtonConfig: IconContent? = null,
    secondSecondaryButtonConfig: IconContent? = null,
) {
    // The measurer is remembered, so recompositions reuse the same instance; it is passed on
    // together with the price style.
    val textMeasurer = rememberTextMeasurer()
    val priceTextStyle = AppTheme.typography.scale.body.regular.large.textStyle
    // BoxWithConstraints exposes the incoming size constraints to its content, and the caller's
    // modifier is applied here rather than to the row.
    BoxWithConstraints(modifier = modifier) {
        // The names change on the way through: buttonSecondaryConfig becomes extraContent and
        // firstSecondaryButtonConfig becomes primaryActionButtonIconContent.
        ResponsiveRowContent(
            prefix = prefix,
            price = price,
            suffix = suffix,
            extraContent = buttonSecondaryConfig,
            primaryActionButtonIconContent = firstSecondaryButtonConfig,
            secondarySecondaryButtonConfig = secondSecondaryButtonConfig,
            textMeasurer = textMeasurer,
            textStyle = priceTextStyle,
            messageIcon = messageIcon,
            messageIconVariant = messageIconVariant,
        )
    }
}

@Composable
fun FareCardFromConfig(config: FareCardPriceConfig) {
    // Passes a bare Modifier, so a card built from a config gets no sizing or padding from its
    // caller.
    FareCardContent(
        modifier = Modifier,
        prefix = config.prefix,
        price = config.price,
        suffix = config.suffix,
        messageIcon = config.messageIcon,
        messageIconVariant = config.messageIconVariant,
        buttonSecondaryConfig = config.buttonSecondaryConfig,
        firstSecondaryButtonConfig = config.firstSecondaryButtonConfig,
        secondSecondaryButtonConfig = config.secondSecondaryButtonConfig,
    )
}

@Composable
fun FareCardPrice(
    modifier: Modifier = Modifier,
    prefix: String?,
    price: String?,
    messageIcon: Painter?,
    messageIconVariant: MessageIconVariant,
    suffix: String?,
) {
    // The inline icon slot also holds the gap between the price and the icon
    val iconSpacing = if (!price.isNullOrEmpty()) 4f else 0f
    // Placeholder sizes are text units, so the dp total is converted to sp with the current
    // density; with a price the slot is 20 + 4 = 24 dp square, without one it is 20 dp.
    val iconSize = with(LocalDensity.current) { (20 + iconSpacing).dp.toSp() }

    // Only null skips a part; an empty prefix or suffix still emits an empty ThemedText.
    if (prefix != null) {
        ThemedText(
            text = prefix,
            style = AppTheme.typography.scale.body.regular.large,
            color = AppTheme.colors.text.primary,
            textAlign = TextAlign.End,
        )
    }

    // The price row appears when either the price or the icon is present; a price of "" with no
    // icon produces an empty text.
    if (price != null || messageIcon != null) {
        Row {
            val inlineContentId = "fare_card_price_inline_icon_key"
            val annotatedText =
                buildAnnotatedString {
                    if (!price.isNullOrEmpty()) {
                        append(price)
                    }

                    if (messageIcon != null) {
                        // The id links this placeholder to the inlineContent entry built below;
                        // the string is only the alternate text for that slot.
                        appendInlineContent(inlineContentId, "\uFFFD")
                    }
                }
            val inlineContent =
                if (messageIcon != null) {
                    mapOf(
                        inlineContentId to
                            InlineTextContent(
                                Placeholder(
                                    width = iconSize,
                                    height = iconSize,
                                    placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter,
                                ),
                            ) {
                                Row(
                                    modifier = Modifier.fillMaxSize(),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    // This spacer matches the 4 dp added to iconSpacing, so the
                                    // icon keeps the same width inside the larger slot.
                                    if (!price.isNullOrEmpty()) {
                                        Spacer(Modifier.width(4.dp))
                                    }
                                    // The caller's modifier is applied only to the price text
                                    // below.
                                    Icon(
                                        painter = messageIcon,
                                        modifier = Modifier,
                                        messageIconVariant = messageIconVariant,
                                    )
                                }
                            },
                    )
                } else {
                    // With no icon, no placeholder was appended above, so there is no id for a map
                    // entry to match.
                    emptyMap()
                }
            ThemedText(
                text = annotatedText,
                style = AppTheme.typography.scale.body.regular.large,
                modifier = modifier.semantics(properties = FareCardPriceSemantics()),
                color = AppTheme.colors.text.primary,
                textAlign = TextAlign.End,
                inlineContent = inlineContent,
            )
        }
    }

    if (suffix != null) {
        // The suffix uses the small body style, while the prefix and price use the large one.
        ThemedText(
            text = suffix,
            style = AppTheme.typography.scale.body.regular.small,
            color = AppTheme.colors.text.primary,
            textAlign = TextAlign.End,
        )
    }
}
