/*
 * Draws one station row of a vertical route timeline: on the left a line with a pearl marker, on
 * the right the station text, optional secondary lines, times and messages. StationItem measures
 * its content column and its first text row, and feeds the height and half the line height into
 * PearlLine. This makes the line span the whole row and puts the pearl level with the first line
 * of text. PearlLine splits the line into a top and a bottom PearlDivider around a PearlIcon, and
 * iconSize gives the pearl diameter that both PearlLine and PearlIcon use. StationItemConfig maps
 * a StationItemData onto StationItem and leaves out the inline icon, the secondary lines and the
 * click handling.
 */
package talnolor

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max

/**
 * Both measured values start at 0.dp, so the first frame draws a zero-height line. The
 * onSizeChanged callbacks then set the state, which triggers a recomposition with the real sizes.
 */
@Composable
fun StationItem(
    modifier: Modifier = Modifier,
    stationText: String,
    isFirst: Boolean,
    isDimmed: Boolean,
    svg: SvgBitmapIcon?,
    severity: MessageIconVariant?,
    stationNameStyle: AnnotatedString?,
    stationName: String? = null,
    productName: AnnotatedString?,
    platformName: String? = null,
    topTimePearlConfig: TimeConfig?,
    bottomTimePearlConfig: TimeConfig?,
    stringOfPearlsConfig: StringOfPearlsConfig,
    messageboxSmallConfig: List<MessageboxSmallConfig>,
    contentDescription: String? = null,
    onClick: (() -> Unit)? = null,
) {
    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        val density = LocalDensity.current
        // Measured height of the content column, used as the height of the pearl line
        var contentHeight by remember { mutableStateOf(0.dp) }
        // Vertical center of the first text line, used to place the pearl icon
        var iconOffset by remember { mutableStateOf(0.dp) }
        // The 4.dp added to iconOffset matches the top padding of the inner Row, so the pearl
        // centre is measured from the top of the line. For example, a 24dp text line gives
        // iconOffset 12dp and lineWidth 16dp, which puts the pearl centre 16dp down.
        PearlLine(
            alignment = stringOfPearlsConfig.variant,
            modifier = Modifier.width(32.dp).height(contentHeight),
            topColor = stringOfPearlsConfig.topLineStyle,
            bottomColor = stringOfPearlsConfig.bottomLineStyle,
            iconVariant = stringOfPearlsConfig.iconVariant,
            lineWidth = iconOffset + 4.dp,
            topTint = stringOfPearlsConfig.topLineColor ?: AppTheme.colors.content.secondary,
            bottomTint = stringOfPearlsConfig.bottomLineColor ?: AppTheme.colors.content.secondary,
            iconTint = stringOfPearlsConfig.iconColor,
        )
        Column(
            modifier = Modifier.onSizeChanged {
                // onSizeChanged reports pixels, so the height is converted with the current
                // density before it is used as the line height.
                contentHeight = with(density) { it.height.toDp() }
            },
        ) {
            Row(
                modifier = Modifier
                    .padding(top = 4.dp)
                    .then(if (onClick != null) Modifier.clickable { onClick() } else Modifier)
                    .then(
                        if (contentDescription != null) {
                            Modifier.semantics { this.contentDescription = contentDescription }
                        } else {
                            Modifier
                        }
                    ),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Row {
                        // The first station is set in the emphasized weight, and every other
                        // station in the regular weight.
                        val style = if (isFirst) {
                            AppTheme.typography.standard.text.medium.emphasized
                        } else {
                            AppTheme.typography.standard.text.medium.regular
                        }
                        // Placeholder takes text units, so the 20dp icon box is converted to sp so
                        // that it stays 20dp at any font scale.
                        val iconSize = with(density) { 20.dp.toSp() }
                        Text(
                            text = buildAnnotatedString {
                                append(stationText)
                                if (svg != null) {
                                    // This id must match the key of the inlineContent map below,
                                    // or the placeholder renders nothing.
                                    appendInlineContent("[INLINED_ICON]", "Icon")
                                }
                            },
                            style = style,
                            modifier = Modifier.onSizeChanged {
                                val lineHeight = with(density) {
                                    // If the style gives an sp line height, that value is used.
                                    // Otherwise the measured text height is used instead, which
                                    // for wrapped text is the height of the whole text block
                                    // rather than a single line.
                                    if (style.lineHeight.isSp) style.lineHeight.toDp() else it.height.toDp()
                                }
                                // Half the line height is the vertical centre of the first line,
                                // which is where the pearl centre is placed.
                                iconOffset = lineHeight / 2
                            },
                            color = if (isDimmed) AppTheme.colors.content.secondary else AppTheme.colors.content.primary,
                            inlineContent = mapOf(
                                "[INLINED_ICON]" to InlineTextContent(Placeholder(iconSize, iconSize)) {
                                    // This check is repeated inside the slot, although the
                                    // placeholder is only appended when svg is non-null.
                                    if (svg != null) {
                                        MessageIcon(svg, variant = severity)
                                    }
                                }
                            ),
                        )
                    }
                    if (stationNameStyle != null) {
                        Text(
                            text = stationNameStyle,
                            style = AppTheme.typography.standard.text.small.regular,
                            modifier = Modifier.semantics {
                                // Screen readers get stationName when it is given, and otherwise
                                // the plain text of the styled name.
                                this.contentDescription = stationName ?: stationNameStyle.text
                            },
                            color = AppTheme.colors.content.secondary,
                        )
                    }
                    if (productName != null) {
                        Text(
                            text = productName,
                            style = AppTheme.typography.standard.text.small.regular,
                            modifier = Modifier.semantics {
                                // platformName, when present, replaces the product text for
                                // accessibility.
                                this.contentDescription = platformName ?: productName.text
                            },
                            color = AppTheme.colors.content.secondary,
                        )
                    }
                }
                // The times column is capped at 120dp and right-aligned, so long times wrap
                // instead of squeezing the station column, which takes the remaining weight.
                Column(
                    modifier = Modifier.widthIn(max = 120.dp),
                    horizontalAlignment = Alignment.End,
                ) {
                    topTimePearlConfig?.let {
                        TimeTextWithConfig(
                            timeWithDelayConfig = it,
                        )
                    }
                    bottomTimePearlConfig?.let {
                        TimeTextWithConfig(
                            timeWithDelayConfig = it,
                        )
                    }
                }
            }
            // Display messages if present
            if (messageboxSmallConfig.isNotEmpty()) {
                // The messages sit inside the measured column, so they add to contentHeight and
                // the pearl line extends alongside them.
                MessageBoxSmall(
                    messages = messageboxSmallConfig,
                    position = SectionPosition.LAST_CHILD,
                )
            }
        }
    }
}

// Renders a StationItem from its StationItemData
@Composable
fun StationItemConfig(
    config: StationItemData,
) {
    // Only the fields that StationItemData carries are passed through; everything else is set to
    // null.
    StationItem(
        stationText = config.stationText,
        isFirst = config.isFirst,
        isDimmed = config.isDimmed,
        svg = null,
        severity = config.severity,
        stationNameStyle = null,
        stationName = null,
        productName = null,
        platformName = null,
        topTimePearlConfig = config.topTimePearlConfig,
        bottomTimePearlConfig = config.bottomTimePearlConfig,
        stringOfPearlsConfig = config.config,
        messageboxSmallConfig = config.messageboxSmallConfig,
        contentDescription = null,
        onClick = null,
    )
}

/**
 * Stacks the top divider, the bottom divider and the pearl inside a box. The pearl is composed
 * last, so it draws over both dividers.
 */
@Composable
fun PearlLine(
    modifier: Modifier,
    alignment: HorizontalSide,
    topColor: SizeVariant,
    bottomColor: SizeVariant,
    iconVariant: IconVariantData,
    lineWidth: Dp,
    topTint: Color = AppTheme.colors.content.secondary,
    bottomTint: Color = AppTheme.colors.content.secondary,
    iconTint: Color? = null,
) {
    BoxWithConstraints(modifier = modifier) {
        // Example: maxHeight 60dp, a 12dp pearl and lineWidth 16dp give iconTop 10, topHeight 12
        // and bottomHeight 60-12-10+2 = 40. The top segment covers 0–12 and the bottom covers
        // 20–60, each running 2dp under the 10–22 pearl, so no gap shows.
        val pearlSize = iconSize(iconVariant)
        // The clamp stops a negative offset while nothing has been measured yet. Before
        // measurement lineWidth is 4dp, and a 32dp pearl would otherwise give 4-16.
        val iconTop = max(lineWidth - pearlSize / 2, 0.dp)
        val topHeight = iconTop + 2.dp
        val bottomHeight = maxHeight - pearlSize - iconTop + 2.dp

        // top
        if (alignment != HorizontalSide.START) {
            // The top segment is left out when alignment is START, and the bottom segment when it
            // is END. Any other value draws both segments.
            PearlDivider(
                modifier = Modifier.height(topHeight).align(Alignment.TopCenter),
                size = topColor,
                tint = topTint,
            )
        }

        // bottom
        if (alignment != HorizontalSide.END) {
            PearlDivider(
                modifier = Modifier.height(bottomHeight).align(Alignment.BottomCenter),
                size = bottomColor,
                tint = bottomTint,
            )
        }

        // center icon
        PearlIcon(
            modifier = Modifier.align(Alignment.TopCenter).offset(x = 0.dp, y = iconTop),
            iconVariant = iconVariant,
            tint = iconTint,
        )
    }
}

/**
 * A non-null tint always wins; otherwise the colour is picked from the variant.
 */
@Composable
fun PearlIcon(
    modifier: Modifier = Modifier,
    iconVariant: IconVariantData,
    tint: Color? = null,
) {
    val pearlSize = iconSize(iconVariant)
    // Variants not named in the when, such as any other IconVariantData, fall back to the primary
    // content colour.
    val color = tint ?: when (iconVariant) {
        IconVariantData.Huge, IconVariantData.Medium -> AppTheme.colorScheme.accent.main
        IconVariantData.Small, IconVariantData.Large -> AppTheme.colors.content.secondary
        else -> AppTheme.colors.content.primary
    }
    val sizeModifier = modifier.size(pearlSize)
    // A non-zero resId is drawn as a tinted drawable at pearl size.
    if (iconVariant.resId != 0) {
        Icon(
            painter = painterResource(iconVariant.resId),
            contentDescription = null,
            modifier = sizeModifier,
            tint = color,
        )
    } else {
        // Variants without a drawable are drawn as a ring
        val strokeWidth = (if (iconVariant == IconVariantData.Small) 3.5 else 1.5).dp
        // Subtracting the stroke before halving keeps the stroke inside the canvas. For a 14dp
        // Small pearl with a 3.5dp stroke, the radius is 5.25dp and the outer edge lands exactly
        // at 7dp.
        Canvas(modifier = sizeModifier) {
            val strokePx = strokeWidth.toPx()
            drawCircle(
                color = color,
                radius = (size.minDimension - strokePx) / 2,
                style = Stroke(width = strokePx),
            )
        }
    }
}

@Composable
fun PearlDivider(
    modifier: Modifier,
    size: SizeVariant,
    tint: Color = AppTheme.colors.content.secondary,
) {
    // SMALL gives a 1dp line; every other SizeVariant gives 3dp.
    val width = when (size) {
        SizeVariant.SMALL -> 1.dp
        else -> 3.dp
    }

    // defaultMinSize gives the canvas a width even when the caller sets only a height. The line
    // runs down the horizontal centre for the full measured height.
    Canvas(modifier = modifier.defaultMinSize(minWidth = width)) {
        drawLine(
            color = tint,
            start = Offset(center.x, 0f),
            end = Offset(center.x, this.size.height),
            strokeWidth = width.toPx(),
        )
    }
}

// Diameter of the pearl icon for the given variant
fun iconSize(variant: IconVariantData): Dp {
    // Medium is smaller than Small here, and Large and Huge share 10dp. Any other variant falls to
    // 32dp, which PearlLine also uses to place and trim its segments.
    return when (variant) {
        is IconVariantData.Small -> 14.dp
        is IconVariantData.Medium -> 12.dp
        is IconVariantData.Large,
        is IconVariantData.Huge,
            -> 10.dp

        else -> 32.dp
    }
}
