/*
 * Composable previews that render sample signet rows, from either fixed arguments or
 * property-driven ones. ProductIconsPreview and LabelListPreview are FlowRowScope extensions, so
 * each emits several items into the caller's flow row. LinePreview and DirectionPreview each emit
 * a single item whose content comes from the current() values of SignetMultipleItem or
 * SignetSingleItem. WarningPreview and WarningBadgePreview supply the message icon that two
 * product items take as secondaryContent. Every icon goes through IconResolver.resolve and every
 * explicit tint through ColorFactory.argb.
 */
package talnolor

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import de.talnolor.android.nxtcomponents.R

/**
 * Draws the info drawable with the WARNING variant; ProductIconsPreview passes it as
 * secondaryContent of its seventh item.
 */
@Composable
fun WarningPreview() {
    MessageIcon(
        imageVector = IconResolver.resolve(R.drawable.nxt_info),
        iconVariant = MessageIconVariant.WARNING,
    )
}

/**
 * Emits the same icon and variant as WarningPreview and is the secondaryContent of the ninth
 * product item.
 */
@Composable
fun WarningBadgePreview() {
    MessageIcon(
        imageVector = IconResolver.resolve(R.drawable.nxt_info),
        iconVariant = MessageIconVariant.WARNING,
    )
}

/**
 * Because this is a FlowRowScope extension, it needs a flow row receiver in scope, and its twelve
 * items appear in call order, each mostly adding an option to the one before.
 */
@Composable
fun FlowRowScope.ProductIconsPreview() {
    SignetComposables.optionalIconItem(
        contentDescription = "ice",
        imageVector = IconResolver.resolve(R.drawable.nxt_prod_ic),
        iconTintColor = ColorFactory.argb(0xFFE63556),
    )
    // Leaves iconTintColor unset, as the eighth item does too.
    SignetComposables.optionalIconItem(
        contentDescription = "transfer",
        imageVector = IconResolver.resolve(R.drawable.nxt_transfer),
    )
    SignetComposables.optionalIconItem(
        contentDescription = "ice",
        imageVector = IconResolver.resolve(R.drawable.nxt_prod_bus),
        iconTintColor = ColorFactory.argb(0xFFA95599),
    )
    // Passes text together with labelMode ICON_ONLY; this is the only item in the function that
    // sets labelMode.
    SignetComposables.optionalIconItem(
        contentDescription = "ice",
        imageVector = IconResolver.resolve(R.drawable.nxt_prod_bus),
        iconTintColor = ColorFactory.argb(0xFFA95599),
        text = "Label",
        labelMode = LabelMode.ICON_ONLY,
    )
    SignetComposables.optionalIconItem(
        contentDescription = "ice",
        imageVector = IconResolver.resolve(R.drawable.nxt_prod_tram),
        iconTintColor = ColorFactory.argb(0xFFEC7018),
        text = "Label",
        accompanyingIcon = IconResolver.resolve(R.drawable.nxt_info),
    )
    SignetComposables.optionalIconItem(
        contentDescription = "ice",
        imageVector = IconResolver.resolve(R.drawable.nxt_prod_tram),
        iconTintColor = ColorFactory.argb(0xFFEC7018),
        text = "Label",
        detailText = "Direction",
    )
    // secondaryContent is a lambda, so WarningPreview runs only where optionalIconItem invokes it.
    SignetComposables.optionalIconItem(
        contentDescription = "ice",
        imageVector = IconResolver.resolve(R.drawable.nxt_prod_sub),
        iconTintColor = ColorFactory.argb(0xFF3367AA),
        text = "Label",
        detailText = "Direction",
        secondaryContent = { WarningPreview() },
    )
    SignetComposables.optionalIconItem(
        contentDescription = "ice",
        imageVector = IconResolver.resolve(R.drawable.nxt_transfer),
        text = "Label",
        detailText = "Direction",
        accompanyingText = "Description".plain(),
    )
    SignetComposables.optionalIconItem(
        contentDescription = "ice",
        imageVector = IconResolver.resolve(R.drawable.nxt_prod_sub),
        iconTintColor = ColorFactory.argb(0xFF3367AA),
        text = "Label",
        detailText = "Direction",
        accompanyingText = "Description".plain(),
        secondaryContent = { WarningBadgePreview() },
    )
    SignetComposables.optionalIconItem(
        contentDescription = "ice",
        imageVector = IconResolver.resolve(R.drawable.nxt_prod_gen),
        iconTintColor = ColorFactory.argb(0xFF5C6776),
        text = "Label",
        detailText = "Direction",
        accompanyingText = "Description".plain(),
        accompanyingIcon = IconResolver.resolve(R.drawable.nxt_info),
    )
    // Same arguments as the previous item, plus showDivider = true.
    SignetComposables.optionalIconItem(
        contentDescription = "ice",
        imageVector = IconResolver.resolve(R.drawable.nxt_prod_gen),
        iconTintColor = ColorFactory.argb(0xFF5C6776),
        text = "Label",
        detailText = "Direction",
        accompanyingText = "Description".plain(),
        accompanyingIcon = IconResolver.resolve(R.drawable.nxt_info),
        showDivider = true,
    )
    // trailingText carries a TimeConfig with the time "11:00", the content description "11 Uhr"
    // and a "+5" BODY4 text. That text is coloured with the body style colour read from
    // LocalCardContent during composition.
    SignetComposables.optionalIconItem(
        contentDescription = "ice",
        imageVector = IconResolver.resolve(R.drawable.nxt_prod_gen),
        iconTintColor = ColorFactory.argb(0xFF5C6776),
        text = "Label",
        detailText = "Direction",
        accompanyingText = "Description".plain(),
        trailingText = TimeConfig(
            timeText = "11:00".plain(),
            contentDescription = "11 Uhr",
            realTimeRightConfig = TextSpec(
                value = "+5".colored(LocalCardContent.current.colors.bodyStyle.color),
                textStyleKind = TextStyleKind.BODY4,
            ),
        ),
        accompanyingIcon = IconResolver.resolve(R.drawable.nxt_info),
    )
}

/**
 * Builds one icon-label item whose main label, extra labels and icon tint come from
 * SignetMultipleItem properties, while its three extra colours stay fixed.
 */
@Composable
fun LinePreview() {
    SignetComposables.iconLabelItem(
        imageVector = IconResolver.resolve(R.drawable.nxt_info),
        contentDescription = "",
        mainLabel = SignetMultipleItem.labelProperty.current(),
        extraLabels = (1..SignetMultipleItem.additionalLabelCountProperty.current()).map {
            SignetMultipleItem.additionalLabelProperty.current()
        },
        iconTintColor = SignetMultipleItem.meansOfTransportColorProperty.current(),
        extraColors = listOf(
            ColorFactory.argb(0xFFEC7018),
            ColorFactory.argb(0xFF3367AA),
            ColorFactory.argb(0xFFA95599),
        ),
    )
}

@Composable
fun FlowRowScope.LabelListPreview() {
    // Across these items extraLabels grows from one entry to four. extraColors is absent for the
    // first two items, has three entries for three labels and one entry for four labels.
    SignetComposables.iconLabelItem(
        contentDescription = "ice",
        imageVector = IconResolver.resolve(R.drawable.nxt_prod_bus),
        iconTintColor = ColorFactory.argb(0xFFA95599),
        mainLabel = "Label",
        extraLabels = "A".singleton(),
    )
    // The only item here without iconTintColor.
    SignetComposables.iconLabelItem(
        contentDescription = "ice",
        imageVector = IconResolver.resolve(R.drawable.nxt_prod_tram),
        mainLabel = "Label",
        extraLabels = listOf("A", "B"),
    )
    SignetComposables.iconLabelItem(
        contentDescription = "ice",
        imageVector = IconResolver.resolve(R.drawable.nxt_prod_sub),
        iconTintColor = ColorFactory.argb(0xFF3367AA),
        mainLabel = "Label",
        extraLabels = listOf("A", "B", "C"),
        extraColors = listOf(
            ColorFactory.argb(0xFFEC7018),
            ColorFactory.argb(0xFF3367AA),
            ColorFactory.argb(0xFFA95599),
        ),
    )
    SignetComposables.iconLabelItem(
        contentDescription = "ice",
        imageVector = IconResolver.resolve(R.drawable.nxt_prod_ic),
        iconTintColor = ColorFactory.argb(0xFFE63556),
        mainLabel = "Label",
        extraLabels = listOf("1", "12", "123", "1234"),
        extraColors = ColorFactory.argb(0xFFEC7018).singleton(),
    )
    // Same as the previous item except that the first extra label is a long string.
    SignetComposables.iconLabelItem(
        contentDescription = "ice",
        imageVector = IconResolver.resolve(R.drawable.nxt_prod_ic),
        iconTintColor = ColorFactory.argb(0xFFE63556),
        mainLabel = "Label",
        extraLabels = listOf("a very very very very long label", "12", "123", "1234"),
        extraColors = ColorFactory.argb(0xFFEC7018).singleton(),
    )
}

/**
 * Each argument is read from one SignetSingleItem property, so every toggle drives exactly one
 * parameter of the item.
 */
@Composable
fun DirectionPreview() {
    SignetComposables.optionalIconItem(
        contentDescription = "ice",
        imageVector = IconResolver.resolve(R.drawable.nxt_info),
        text = SignetSingleItem.title.current(),
        detailText = SignetSingleItem.subtitle.current(),
        accompanyingText = SignetSingleItem.description.current()?.plain(),
        accompanyingIcon = if (SignetSingleItem.showTrailingIcon.current()) {
            IconResolver.resolve(R.drawable.nxt_info)
        } else {
            null
        },
        iconTintColor = SignetSingleItem.color.current(),
        showDivider = !SignetSingleItem.hideDivider.current(),
        trailingText = if (SignetSingleItem.showTime.current()) {
            TimeConfig(
                timeText = "10:00".plain(),
                contentDescription = "10 Uhr",
                realTimeRightConfig = TextSpec(
                    value = "+7".colored(LocalCardContent.current.colors.bodyStyle.color),
                    textStyleKind = TextStyleKind.BODY4,
                ),
            )
        } else {
            null
        },
        labelMode = SignetSingleItem.labelMode.current(),
    )
}
