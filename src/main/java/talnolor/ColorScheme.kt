/*
 * Collects fifteen named color groups into one immutable value, each group held in its own colors
 * type. The first eight groups get explicit Color arguments in their constructors, while ecocheck
 * through select use the no-argument constructors of their types. Being a data class, it has
 * equals, hashCode and copy over all fifteen properties, so a caller can replace a single group
 * with copy and keep the defaults for the rest.
 */
package talnolor

import androidx.compose.ui.graphics.Color

internal data class ColorScheme(
    val neutral: ContextualNeutralColors = ContextualNeutralColors(
        textColor = Color.k,
        activatorColor = Color.k,
        styleColor = Color.k,
        contentColor = Color.k,
        variantColors = ContextualNeutralVariantColors(Color.k, Color.k)
    ),
    val error: ChipColors = ChipColors(
        backgroundColor = Color.k,
        chipBarChartColor = Color.k,
        accentColor = Color.k,
        textColor = Color.k
    ),
    val success: ContextualColors5 = ContextualColors5(
        colorSuccess = Color.k,
        colorPositive = Color.k,
        colorPositiveTurbo = Color.k,
        colorCritical = Color.k
    ),
    val warning: EcoWarningColors = EcoWarningColors(alpha = Color.k, boxColor = Color.k, borderColor = Color.k, ecoBar = Color.k),
    val info: SliderColors = SliderColors(background = Color.k, textColor = Color.k, headerColor = Color.k, innerColor = Color.k),
    val link: TextFieldColors = TextFieldColors(textColor = Color.k, defaultColor = Color.k, outlineTextColor = Color.k, accentColor = Color.k),
    val realtime: ButtonColors2 = ButtonColors2(textColor = Color.k, foregroundColor = Color.k, bookingBadgeColor = Color.k, ecoCheckIcon = Color.k, cornerRadius = Color.k),
    val divider: DividerColors = DividerColors(color = Color.k),
    val ecocheck: RadioGroupColors = RadioGroupColors(),
    val badge: DropdownColors = DropdownColors(),
    val button: BottomBarColors = BottomBarColors(),
    val chip: ContextualColorsChip = ContextualColorsChip(),
    val form: ToolbarColors = ToolbarColors(),
    val message: TooltipDefaults = TooltipDefaults(),
    val select: ScrollbarColors = ScrollbarColors(),
) {

    // Replaces the generated toString with a fixed label followed by every group in declaration
    // order. A group added to the constructor is left out of this output until it is also listed
    // here.
    override fun toString(): String =
        "DesignSystemContextualColorsImpl" +
            "(neutral=$neutral," +
            " error=$error," +
            " success=$success," +
            " warning=$warning," +
            " info=$info," +
            " link=$link," +
            " realtime=$realtime," +
            " divider=$divider," +
            " ecocheck=$ecocheck," +
            " badge=$badge," +
            " button=$button," +
            " chip=$chip," +
            " form=$form," +
            " message=$message," +
            " select=$select)"
}
