/*
 * Draws a signet: a pill holding an icon and the first label, a run of further label chips
 * followed by an ellipsis chip, an optional trailing slot or icon, and an optional title block
 * underneath. optionalIconItem and iconLabelItem turn their arguments into a single label list and
 * pass it to labelledItem. labelledItem works out the shared background and whether details are
 * shown. It then hands the first label to labelRow and the remaining labels to ellipsizedLabels.
 * Corner rounding is split between these two parts: the pill rounds its start side and the last
 * chip rounds its end side, so together they read as one rounded shape.
 */
package talnolor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import de.talnolor.android.nxtcomponents.R

/**
 * Lays out the text below the signet: the title, then an optional subtitle, then a timestamp row.
 * TimeTextView appears only when a timestamp is present, even if timeConfig is non-null. The
 * timestamp takes weight 1f, which pushes the time view to the row's end. The custom content
 * description is attached only when one is given; otherwise accessibility reads the timestamp
 * text.
 */
@Composable
internal fun titledInfoRow(
    title: String,
    subtitle: String?,
    timestamp: AnnotatedString?,
    timestampContentDescription: String?,
    timeConfig: TimeConfig?,
) {
    ThemedText(
        text = title,
        modifier = Modifier.padding(bottom = 2.dp),
        color = AppTheme.colors.text.primary,
        style = AppTheme.typography.text.body.emphasized.style,
    )
    if (subtitle != null) {
        ThemedText(
            text = subtitle,
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.text.body.regular.style,
        )
    }

    Row(horizontalArrangement = Arrangement.spacedBy(3.dp)) {
        if (timestamp != null) {
            var descriptionModifier: Modifier = Modifier
            if (timestampContentDescription != null) {
                descriptionModifier = descriptionModifier.semantics {
                    contentDescription = timestampContentDescription
                }
            }
            ThemedText(
                text = timestamp,
                modifier = Modifier.weight(1f).then(descriptionModifier),
                color = AppTheme.colors.text.secondary,
                style = AppTheme.typography.text.body.regular.style,
            )
            if (timeConfig != null) {
                TimeTextView(timeConfig)
            }
        }
    }
}

/**
 * Renders [content] when provided; otherwise shows [onIconClick] as a small tinted icon
 * when it is non-null.
 */
@Composable
internal fun slotOrIcon(
    content: (@Composable () -> Unit)?,
    onIconClick: Painter?,
) {
    // The order of the branches gives content priority: when both arguments are non-null, only
    // content is shown. The icon gets a null description, so accessibility treats it as
    // decorative.
    val spacing = 7.dp
    when {
        content != null -> {
            Spacer(modifier = Modifier.width(spacing))
            content()
        }
        onIconClick != null -> {
            val iconPadding = Modifier
                .padding(start = spacing)
                .size(16.dp)
            Icon(
                painter = onIconClick,
                contentDescription = null,
                modifier = iconPadding,
                tint = ComponentTheme.contentColors.neutral.onSurface,
            )
        }
    }
}

/**
 * Fills its background edge to edge with no rounding. Inside 2dp vertical padding it has a minimum
 * height of spacing, so with the 24dp icon size it is at least 28dp tall, the same as
 * lastLabelChip.
 */
@Composable
private fun labelChip(label: String, backgroundColor: Color, spacing: Dp) {
    Box(
        modifier = Modifier
            .background(backgroundColor, RectangleShape)
            .padding(start = 6.dp, top = 2.dp, end = 6.dp, bottom = 2.dp)
            .defaultMinSize(minHeight = spacing),
        contentAlignment = Alignment.CenterStart,
    ) {
        coloredText(label)
    }
}

// Closing chip of a signet: only its end corners are rounded.
@Composable
private fun lastLabelChip(label: String, backgroundColor: Color, spacing: Dp) {
    Box(
        modifier = Modifier
            .background(
                backgroundColor,
                RoundedCornerShape(
                    topEnd = ComponentTheme.shapes.signet.cornerRadius,
                    bottomEnd = ComponentTheme.shapes.signet.cornerRadius,
                ),
            )
            .height(4.dp + spacing)
            .padding(start = 6.dp, top = 2.dp, end = 6.dp, bottom = 2.dp)
            .defaultMinSize(minHeight = spacing),
        contentAlignment = Alignment.CenterStart,
    ) {
        coloredText(label)
    }
}

/**
 * Draws the pill that holds the icon and, when hasLabels is true, the first label. Its shape
 * depends on the label count and not on hasLabels, so an empty first label among several labels
 * still leaves the end side square.
 */
@Composable
private fun labelRow(
    signetLabels: List<String>,
    hasLabels: Boolean,
    backgroundColor: Color,
    iconSpacing: Dp,
    iconSource: Painter,
    iconDescription: String?,
    isAccent: Boolean,
) {
    // A single label closes the signet itself; otherwise the following chips close it.
    val rowShape = if (signetLabels.size < 2) {
        RoundedCornerShape(ComponentTheme.shapes.signet.cornerRadius)
    } else {
        RoundedCornerShape(
            topStart = ComponentTheme.shapes.signet.cornerRadius,
            bottomStart = ComponentTheme.shapes.signet.cornerRadius,
        )
    }
    val firstLabel = signetLabels.firstOrNull()
    // The description is built before the accent branch because stringResource must run in
    // composition. Null parts become empty strings, so a null description with the label "A"
    // passes " A" as the argument.
    val unavailableDescription = stringResource(
        R.string.nxt_a11y_signets_unavailable,
        (iconDescription ?: "") + " " + (firstLabel ?: ""),
    )
    val backgroundModifier = Modifier.background(backgroundColor, rowShape)

    // In accent mode a 1dp line is drawn behind the content, from the bottom-left corner to the
    // top-right corner. The pill's description is also replaced with the formatted
    // nxt_a11y_signets_unavailable string.
    val accentModifier = if (isAccent) {
        val outlineColor = ComponentTheme.colors.signet.accent.outline
        Modifier
            .drawBehind {
                drawLine(
                    color = outlineColor,
                    start = Offset(0f, size.height),
                    end = Offset(size.width, 0f),
                    strokeWidth = 1.dp.toPx(),
                )
            }
            .semantics { contentDescription = unavailableDescription }
    } else {
        Modifier
    }

    Row(
        modifier = backgroundModifier.then(accentModifier).padding(
            start = 2.dp,
            top = 2.dp,
            end = if (hasLabels) 6.dp else 2.dp,
            bottom = 2.dp,
        ),
        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = iconSource,
            contentDescription = iconDescription,
            modifier = Modifier.size(iconSpacing),
            tint = Color.Unspecified,
        )

        if (hasLabels && firstLabel != null) {
            coloredText(firstLabel, isAccent)
        }
    }
}

@Composable
private fun coloredText(text: String, isAccent: Boolean = false) {
    // Accent text uses the accent content colour. Every other call uses the neutral onSurface
    // colour, because the parameter defaults to false.
    val color = if (isAccent) {
        ComponentTheme.colors.signet.accent.content
    } else {
        ComponentTheme.contentColors.neutral.onSurface
    }
    ThemedText(
        text = text,
        style = ComponentTheme.typography.label.small.regular.style,
        color = color,
        maxLines = 1,
    )
}

/**
 * Picks each chip's colour by its index in signetLabels. A matching entry in secondaryColors at
 * 16% alpha wins; otherwise the shared background is used. For example, three labels with one
 * secondary colour: chip 0 uses that colour, chips 1 and 2 use the background. Only the final
 * index gets the end-rounded closing chip.
 */
@Composable
private fun labelColumn(
    signetLabels: List<String>,
    backgroundColor: Color,
    secondaryColors: List<Color>,
    iconSpacing: Dp,
) {
    signetLabels.forEachIndexed { index, label ->
        val itemBackgroundColor = secondaryColors.getOrNull(index)?.copy(alpha = 0.16f) ?: backgroundColor
        if (index != signetLabels.lastIndex) {
            labelChip(label, itemBackgroundColor, iconSpacing)
        } else {
            lastLabelChip(label, itemBackgroundColor, iconSpacing)
        }
    }
}

@Composable
private fun ellipsizedLabels(
    modifier: Modifier,
    signetLabels: List<String>,
    backgroundColor: Color,
    secondaryColors: List<Color>,
    iconSpacing: Dp,
    spacing: Dp = 1.dp,
) {
    // With no labels nothing is emitted at all, not even the ellipsis chip.
    if (signetLabels.isEmpty()) return

    // Keyed on spacing, so the policy object is rebuilt only when the gap changes and not on every
    // recomposition.
    val measurePolicy = remember(spacing) { EllipsizedRowMeasurePolicy(spacing) }
    // The label chips followed by an ellipsis chip; placement is up to the measure policy.
    Layout(
        content = {
            labelColumn(signetLabels, backgroundColor, secondaryColors, iconSpacing)
            lastLabelChip(label = "\u2026", backgroundColor = backgroundColor, spacing = iconSpacing)
        },
        modifier = modifier,
        measurePolicy = measurePolicy,
    )
}

@Composable
public fun labelledItem(
    modifier: Modifier,
    iconSource: Painter,
    iconDescription: String?,
    labels: List<String>,
    title: String?,
    subtitle: String?,
    timestamp: AnnotatedString?,
    timestampContentDescription: String? = null,
    onSlotClick: (@Composable () -> Unit)?,
    onIconClick: Painter?,
    backgroundColor: Color?,
    secondaryColors: List<Color> = emptyList(),
    isAccent: Boolean = false,
    timeConfig: TimeConfig? = null,
    titleFieldContent: TextFieldContent,
) {
    // With ICON_ONLY, showDetails is false. This hides the first label, the trailing slot and the
    // title block. hasLabels additionally requires a non-empty first label, so a blank label also
    // gives an icon-only pill.
    val iconSize = 24.dp
    val showDetails = titleFieldContent != TextFieldContent.ICON_ONLY
    val firstLabel = labels.firstOrNull()
    val hasLabels = firstLabel != null && firstLabel.isNotEmpty() && showDetails

    // Merging descendants makes accessibility read the icon, the labels and the text block as one
    // node.
    Column(
        modifier = modifier.semantics(mergeDescendants = true) {},
        verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(1.dp, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Accent mode ignores backgroundColor and uses the theme colour. Otherwise the given
            // colour is applied at 16% alpha, or the background is left unspecified when none is
            // given.
            val entryBackground = if (isAccent) {
                ComponentTheme.colors.signet.accent.background
            } else {
                if (backgroundColor != null) backgroundColor.copy(alpha = 0.16f) else {
                    Color.Unspecified
                }
            }
            labelRow(
                signetLabels = labels,
                hasLabels = hasLabels,
                backgroundColor = entryBackground,
                iconSpacing = iconSize,
                iconSource = iconSource,
                iconDescription = iconDescription,
                isAccent = isAccent,
            )
            ellipsizedLabels(
                modifier = Modifier,
                signetLabels = labels.slice(1..<labels.size),
                backgroundColor = entryBackground,
                secondaryColors = secondaryColors,
                iconSpacing = iconSize,
            )

            if (showDetails) slotOrIcon(onSlotClick, onIconClick)
        }

        // The title block needs both showDetails and a non-null title. Subtitle and timestamp
        // alone do not show it.
        if (showDetails && title != null) {
            titledInfoRow(
                title = title,
                subtitle = subtitle,
                timestamp = timestamp,
                timestampContentDescription = timestampContentDescription,
                timeConfig = timeConfig,
            )
        }
    }
}

@Composable
public fun optionalIconItem(
    modifier: Modifier = Modifier,
    icon: Painter,
    iconDescription: String?,
    signetLabel: String? = null,
    title: String? = null,
    subtitle: String? = null,
    timestamp: AnnotatedString? = null,
    timestampContentDescription: String? = null,
    onSlotClick: (@Composable () -> Unit)? = null,
    onIconClick: Painter? = null,
    backgroundColor: Color? = null,
    isAccent: Boolean = false,
    timeConfig: TimeConfig? = null,
    titleFieldContent: TextFieldContent = TextFieldContent.DEFAULT,
) {
    // A null signetLabel becomes an empty list, so the pill holds only the icon and is rounded on
    // all corners. secondaryColors is left at its empty default, so any extra chips would use the
    // shared background.
    labelledItem(
        modifier = modifier,
        iconSource = icon,
        iconDescription = iconDescription,
        labels = signetLabel?.let { listOf(it) } ?: emptyList(),
        title = title,
        subtitle = subtitle,
        timestamp = timestamp,
        timestampContentDescription = timestampContentDescription,
        onSlotClick = onSlotClick,
        onIconClick = onIconClick,
        backgroundColor = backgroundColor,
        isAccent = isAccent,
        timeConfig = timeConfig,
        titleFieldContent = titleFieldContent,
    )
}

@Composable
public fun iconLabelItem(
    modifier: Modifier = Modifier,
    icon: Painter,
    iconDescription: String?,
    mainLabel: String,
    additionalLabels: List<String>,
    accentColor: Color? = null,
    secondaryColors: List<Color> = emptyList(),
) {
    // mainLabel always comes first, so it goes into the pill and additionalLabels become the
    // chips. accentColor is used as the tinted backgroundColor, not as accent mode, since isAccent
    // is false. With no slot, no icon and no title, only the signet row is drawn.
    labelledItem(
        modifier = modifier,
        iconSource = icon,
        iconDescription = iconDescription,
        labels = listOf(mainLabel) + additionalLabels,
        title = null,
        subtitle = null,
        timestamp = null,
        timestampContentDescription = null,
        onSlotClick = null,
        onIconClick = null,
        backgroundColor = accentColor,
        isAccent = false,
        secondaryColors = secondaryColors,
        timeConfig = null,
        titleFieldContent = TextFieldContent.DEFAULT,
    )
}
