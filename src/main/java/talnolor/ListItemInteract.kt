/*
 * Draws an interactive list row in Compose: an optional leading icon, a title and description
 * column, a trailing control chosen by the type of the property config, optional signet lines, and
 * extra small text below. The main composable first decides how the whole row reacts to clicks
 * from the property and onClick. It then caps the trailing control at half the measured width and
 * places the signet lines either inside the text column or under the whole row, depending on
 * whether a description exists. ListItemInteractTrailing, ListItemInteractDescription and
 * ListItemContent each draw one part of the row and share the resolved colour scheme.
 */
package talnolor

import kotlin.Unit

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import de.talnolor.android.nxtcomponents.R

// Passing this as onClick lets a toggle property handle clicks on the whole item.
val EmptyAction: () -> Unit = {}

/**
 * Row clickability has three cases. A toggle property combined with EmptyAction makes the whole
 * row flip the toggle. Any other non-null onClick makes the row a button. A null onClick leaves
 * the row itself not clickable, though the trailing control can still take clicks.
 */
@Composable
public fun ListItemInteract(
    modifier: Modifier = Modifier,
    variant: ListItemSize = ListItemSize.BIG_TITLE,
    icon: Painter? = null,
    iconContentDescription: String? = null,
    title: CharSequence,
    contentDescription: String? = null,
    description: CharSequence? = null,
    additionalText: String? = null,
    messageIcon: Painter? = null,
    messageIconVariant: MessageIconVariant = MessageIconVariant.INFO,
    propertyConfig: ListItemInteractProperty,
    isSingleGroup: Boolean = true,
    signetConfigs: List<ListItemLine> = emptyList(),
    requestFocus: Boolean = false,
    colors: ListItemColors = ListItemColors(),
    onClick: (() -> Unit)? = null
) {
    // Additional text and signets are not shown for the small variant
    val visibleAdditionalText = if (variant != ListItemSize.SMALL) additionalText else null
    // For SMALL this yields an empty list, so ListItemInteractDescription draws nothing, not even
    // its spacer.
    val visibleSignets = (if (variant != ListItemSize.SMALL) signetConfigs else null) ?: emptyList()
    // Every colour below comes from this scheme, which is also passed down to ListItemContent and
    // the trailing control.
    val scheme = resolveListItemColors(colors)
    // Kept with remember so the LaunchedEffect below always calls requestFocus on the same
    // requester that sits in the box's modifier chain.
    val focusRequester = remember { FocusRequester() }

    Column(modifier = modifier.fillMaxWidth()) {
        val clickModifier =
            if (propertyConfig is ListItemInteractPropertyToggle && onClick == EmptyAction) {
                Modifier
                    .clickable(role = if (propertyConfig.isFavourite) Role.Checkbox else Role.Switch) {
                        // The row keeps no state of its own. It only reports the negated value,
                        // and the caller must feed the new checked value back for the row to
                        // change.
                        propertyConfig.onCheckedChange(!propertyConfig.checked)
                    }
                    .semantics(mergeDescendants = true) {
                        // Descendants are merged so the row is announced as one toggle carrying
                        // the current checked state.
                        toggleableState = ToggleableState(propertyConfig.checked)
                    }
            } else if (onClick != null) {
                Modifier.clickable(role = Role.Button, onClick = onClick)
            } else {
                Modifier
            }

        // Focus and click handling sit on the same box, so a focus request targets the area that
        // reacts to clicks.
        BoxWithConstraints(modifier = Modifier.focusRequester(focusRequester).then(clickModifier)) {
            // Caps the trailing control at half of this box; for example a 360.dp wide row lets a
            // button grow to at most 180.dp.
            val trailingMaxWidth = maxWidth / 2
            // This is a plain local computed during composition. It must be raised before it is
            // read for the lower signet line further down in this same block.
            var startPadding = 0.dp
            Column {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (icon != null) {
                        Icon(
                            painter = icon,
                            contentDescription = iconContentDescription,
                            modifier = Modifier.size(if (variant == ListItemSize.SMALL) 24.dp else 32.dp),
                            tint = scheme.iconColor,
                        )
                        // This is the 32.dp icon plus the row's 12.dp spacing, so the signet line
                        // below lines up with the title column.
                        startPadding += 44.dp
                    }
                    // The weight lets the text column take whatever width the icon and trailing
                    // row leave over.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Center
                    ) {
                        ListItemContent(
                            Modifier.fillMaxWidth(),
                            variant,
                            title,
                            description,
                            contentDescription,
                            scheme
                        )
                        // With no description, the signets sit directly under the title inside the
                        // text column. Otherwise they move below the whole row, indented by
                        // startPadding.
                        if (description == null) {
                            ListItemInteractDescription(visibleSignets, isSingleGroup)
                        }
                    }
                    // The message icon and the trailing control are grouped so they keep their own
                    // 8.dp spacing, separate from the outer 12.dp spacing.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        if (messageIcon != null) {
                            MessageIcon(messageIcon, variant = messageIconVariant)
                        }
                        ListItemInteractTrailing(
                            property = propertyConfig,
                            modifier = Modifier.widthIn(max = trailingMaxWidth),
                            colors = scheme,
                        )
                    }
                }
                if (description != null) {
                    ListItemInteractDescription(visibleSignets, isSingleGroup, startPadding)
                }
            }
        }

        // Keyed on the flag, so focus is requested when requestFocus becomes true. Further
        // recompositions while it stays true do not request focus again.
        LaunchedEffect(requestFocus)
        {
            if (requestFocus) {
                focusRequester.requestFocus()
            }
        }

        // Drawn outside the clickable box, so tapping this text does not trigger the row's click.
        // It is always null for the SMALL variant.
        if (visibleAdditionalText != null) {
            Text(
                text = visibleAdditionalText,
                style = AppTheme.typography.bodySmall,
                modifier = Modifier.padding(top = 8.dp),
                color = scheme.secondaryColor,
            )
        }
    }
}

/**
 * Maps a config object onto the main overload. Note that subtitle becomes the description, and the
 * config's description becomes the additional text below the row. requestFocus and colors keep
 * their defaults.
 */
@Composable
public fun ListItemInteract(
    config: ListItemInteractConfig,
    modifier: Modifier = Modifier,
) {

    ListItemInteract(
        modifier = modifier,
        variant = config.variant,
        icon = config.icon,
        iconContentDescription = config.iconContentDescription,
        title = config.title,
        contentDescription = config.contentDescription,
        description = config.subtitle,
        additionalText = config.description,
        messageIcon = config.messageIcon,
        messageIconVariant = config.messageIconVariant,
        propertyConfig = config.propertyConfig,
        isSingleGroup = config.isSingleGroup,
        signetConfigs = config.signetConfigs,
        onClick = config.onClick,
    )
}


@Composable
public fun ListItemInteractTrailing(
    property: ListItemInteractProperty, modifier: Modifier,
    colors: ListItemColors,
) {
    // The given modifier, which carries the width cap, is applied to whichever widget matches the
    // property type.
    when (property) {
        is ListItemInteractPropertyText -> {
            Text(
                text = property.text,
                style = AppTheme.typography.bodyLarge,
                color = AppTheme.colors.content.primary,
                modifier = modifier.semantics { }
            )
        }

        is ListItemInteractPropertyButtonConfig -> {
            // The destructive and normal buttons receive identical arguments; only the button
            // style differs.
            if (property.isDestructiveButton) {
                DestructiveButton(
                    modifier = modifier,
                    size = ButtonSize.SMALL,
                    text = property.buttonText,
                    icon = property.buttonIcon,
                    iconContentDescription = property.buttonIconContentDescription,
                    progress = property.buttonProgress,
                    onClick = property.buttonOnClick,
                )
            } else {
                NxtButton(
                    modifier = modifier,
                    size = ButtonSize.SMALL,
                    text = property.buttonText,
                    icon = property.buttonIcon,
                    iconContentDescription = property.buttonIconContentDescription,
                    progress = property.buttonProgress,
                    onClick = property.buttonOnClick,
                )
            }
        }

        is ListItemInteractPropertyChevron -> {
            // The chevron has a null content description, so screen readers skip it as decoration.
            Icon(
                painter = painterResource(
                    id = when (property.direction) {
                        ListItemInteractPropertyChevron.Direction.RIGHT -> R.drawable.nxt_chevron_right
                        ListItemInteractPropertyChevron.Direction.UP -> R.drawable.nxt_chevron_up
                        ListItemInteractPropertyChevron.Direction.DOWN -> R.drawable.nxt_chevron_down
                    }
                ),
                contentDescription = null,
                modifier = modifier.size(24.dp),
                tint = colors.secondaryColor,
            )
        }

        is ListItemInteractPropertyToggle -> {
            // The favourite star handles its own clicks. Its content description names the action
            // a tap would perform, so the text flips with checked.
            if (property.isFavourite) {
                Icon(
                    painter = painterResource(
                        id = if (property.checked) R.drawable.nxt_favorite_active else R.drawable.nxt_favorite
                    ),
                    contentDescription = stringResource(
                        id = if (property.checked) R.string.nxt_a11y_list_item_interact_remove_favourite_button
                        else R.string.nxt_a11y_list_item_interact_add_favourite_button
                    ),
                    modifier = modifier
                        .size(24.dp)
                        .semantics { }
                        .clickable { property.onCheckedChange(!property.checked) },
                    tint = colors.secondaryColor,
                )
            } else {
                // The switch passes taps straight to onCheckedChange, and enabled applies to the
                // switch only.
                Switch(
                    checked = property.checked,
                    onCheckedChange = property.onCheckedChange,
                    modifier = modifier.semantics { },
                    enabled = property.enabled
                )
            }
        }

        // No trailing control is drawn at all.
        ListItemInteractPropertyNone -> {}
    }
}

@Composable
public fun ListItemInteractDescription(
    configs: List<ListItemLine>,
    isSingleGroup: Boolean,
    startPadding: Dp = 0.dp
) {
    // An empty list draws nothing, which is why callers can pass empty lists freely.
    if (configs.isNotEmpty()) {
        Spacer(modifier = Modifier.height(AppTheme.space.xxs_sm))
        // Recomputed only when the configs or the grouping flag change. It builds the single text
        // that screen readers announce for every signet.
        val accessibilityText = remember(configs, isSingleGroup) {
            // Each line contributes its icon description, or else its main label, followed by its
            // joined extra labels when isSingleGroup is false. For example, mainLabel "Wifi" with
            // extra labels "5 GHz" and "WPA2" gives "Wifi, 5 GHz, WPA2", but only "Wifi" when
            // isSingleGroup is true.
            configs.flatMap { config ->
                val primary: String =
                    config.iconContentDescription ?: config.mainLabel
                val additional: String? =
                    config.additionalLabels.takeUnless { isSingleGroup }?.joinToString()
                listOfNotNull(primary, additional)
            }.joinToString()
        }
        // clearAndSetSemantics drops the semantics of the drawn children, so only the combined
        // text above is exposed.
        ListItemLineRow(
            modifier = Modifier
                .padding(start = startPadding)
                .clearAndSetSemantics { contentDescription = accessibilityText },
            configs = configs,
            isSingleGroup = isSingleGroup,
        )
    }
}

/**
 * The title of a list item with its description under it; a given [contentDescription] is read
 * out instead of both. The big-title variant sets the title in bold.
 */
@Composable
fun ListItemContent(
    modifier: Modifier,
    variant: ListItemSize,
    title: CharSequence,
    description: CharSequence?,
    contentDescription: String?,
    colors: ListItemColors,
) {
    // The replacement covers both texts in the column, so neither the title nor the description is
    // read on its own.
    val semanticsModifier = if (contentDescription != null) {
        modifier.clearAndSetSemantics { this.contentDescription = contentDescription }
    } else {
        modifier
    }
    Column(modifier = semanticsModifier) {
        // Converting to String drops any styling the CharSequence carried, so only plain text is
        // shown.
        Text(
            text = title.toString(),
            style = AppTheme.typography.bodyLarge,
            fontWeight = if (variant == ListItemSize.BIG_TITLE) FontWeight.Bold else null,
            color = colors.titleColor,
        )
        if (description != null) {
            Text(
                text = description.toString(),
                style = AppTheme.typography.bodySmall,
                color = colors.descriptionColor,
            )
        }
    }
}
