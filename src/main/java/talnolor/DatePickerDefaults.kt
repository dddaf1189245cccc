/*
 * Supplies date picker defaults: a year span, a padding value, a saver, the color set, and the
 * headline and title composables. The color set is built once from a color scheme's tokens and
 * cached on that scheme, so later calls return the same object without rebuilding it. The headline
 * and title each open a restart group and skip when their inputs are unchanged and the composer
 * allows skipping. Mode 0 picks the date-picker strings and mode 1 the date-input strings. Each
 * registers a restart block so recomposition can call it again with the same arguments.
 */
package talnolor

import androidx.compose.material3.R
import androidx.compose.ui.Modifier

object DatePickerDefaults {
    /**
     * Default range for years in a date picker.
     */
    val YearRange: IntSpan = IntSpan(1900, 2100, 1)

    val DialogPadding: Float = DatePickerTokens.elevation

    /**
     * Default saver of the date picker.
     */
    @Suppress("PrivatePropertyName")
    val Saver: StateSaver = object : StateSaver {}

    /** Default colors used by the date picker. */
    @JvmStatic
    fun colors(composer: Composer): DatePickerColors =
        colors(composer.consume(ColorSchemes.LocalColorScheme) as ColorScheme4, composer, 48)

    /**
     * The colors of the date picker for [colorScheme], cached on the scheme after the first call.
     */
    @JvmStatic
    fun colors(colorScheme: ColorScheme4, composer: Composer, changed: Int): DatePickerColors {
        // The cache is read first, and a non-null value bypasses every token lookup below.
        var colors = colorScheme.cachedDatePickerColors
        // The replace group wraps the optional build, so the group structure is the same on a
        // cache hit or miss; it must be closed by endReplaceGroup before the colors are returned.
        composer.startReplaceGroup(-653681037)
        if (colors == null) {
            val containerElevation = DatePickerColorTokens.ContainerElevation
            val container = ColorSchemes.fromToken(colorScheme, ColorRole.SurfaceContainerHigh)
            val title = ColorSchemes.fromToken(colorScheme, DatePickerColorTokens.TitleColor)
            val headline = ColorSchemes.fromToken(colorScheme, DatePickerColorTokens.HeadlineColor)
            val weekday = ColorSchemes.fromToken(colorScheme, DatePickerColorTokens.WeekdayColor)
            val subhead = ColorSchemes.fromToken(colorScheme, DatePickerColorTokens.SubheadColor)
            val yearToken = DatePickerColorTokens.YearColor
            val year = ColorSchemes.fromToken(colorScheme, yearToken)
            // Disabled variants reuse their base token's color at 0.38 alpha. For example,
            // disabledYear is the year token color with alpha set to 0.38.
            val disabledYear = Colors.withAlpha(ColorSchemes.fromToken(colorScheme, yearToken), 0.38f)
            val currentYearToken = DatePickerColorTokens.CurrentYearColor
            val currentYear = ColorSchemes.fromToken(colorScheme, currentYearToken)
            val selectedYearToken = DatePickerColorTokens.SelectedYearColor
            val selectedYear = ColorSchemes.fromToken(colorScheme, selectedYearToken)
            val disabledSelectedYear =
                Colors.withAlpha(ColorSchemes.fromToken(colorScheme, selectedYearToken), 0.38f)
            val selectedYearContainerToken = DatePickerColorTokens.SelectedYearContainerColor
            val selectedYearContainer = ColorSchemes.fromToken(colorScheme, selectedYearContainerToken)
            val disabledSelectedYearContainer =
                Colors.withAlpha(ColorSchemes.fromToken(colorScheme, selectedYearContainerToken), 0.38f)
            val dayToken = DatePickerColorTokens.DayColor
            val day = ColorSchemes.fromToken(colorScheme, dayToken)
            val disabledDay = Colors.withAlpha(ColorSchemes.fromToken(colorScheme, dayToken), 0.38f)
            val selectedDayToken = DatePickerColorTokens.SelectedDayColor
            val selectedDay = ColorSchemes.fromToken(colorScheme, selectedDayToken)
            val disabledSelectedDay =
                Colors.withAlpha(ColorSchemes.fromToken(colorScheme, selectedDayToken), 0.38f)
            val selectedDayContainerToken = DatePickerColorTokens.SelectedDayContainerColor
            val selectedDayContainer = ColorSchemes.fromToken(colorScheme, selectedDayContainerToken)
            val disabledSelectedDayContainer =
                Colors.withAlpha(ColorSchemes.fromToken(colorScheme, selectedDayContainerToken), 0.38f)
            val today = ColorSchemes.fromToken(colorScheme, currentYearToken)
            val todayBorder = ColorSchemes.fromToken(colorScheme, DatePickerColorTokens.TodayBorderColor)
            val rangeContent = ColorSchemes.fromToken(colorScheme, DatePickerColorTokens.RangeContentColor)
            val rangeContainer = ColorSchemes.fromToken(colorScheme, DatePickerColorTokens.RangeContainerColor)
            val dividerThickness = DividerTokens.Thickness
            val divider = ColorSchemes.fromToken(colorScheme, ColorRole.OutlineVariant)
            // The outlined text field colors for the same scheme are embedded in the result, so
            // the cached object fixes them too.
            val textFieldColors = OutlinedTextFieldStyle.defaultColors(colorScheme, composer)
            // Argument order must match the DatePickerColors constructor. onSurfaceVariant is read
            // straight from the scheme rather than through fromToken, and rangeContainer is passed
            // before rangeContent.
            colors = DatePickerColors(
                container,
                title,
                headline,
                weekday,
                subhead,
                colorScheme.onSurfaceVariant,
                year,
                disabledYear,
                currentYear,
                selectedYear,
                disabledSelectedYear,
                selectedYearContainer,
                disabledSelectedYearContainer,
                day,
                disabledDay,
                selectedDay,
                disabledSelectedDay,
                selectedDayContainer,
                disabledSelectedDayContainer,
                today,
                todayBorder,
                rangeContainer,
                rangeContent,
                divider,
                textFieldColors,
            )
            // The colors are stored on the scheme object itself, so every later call with that
            // scheme returns this instance.
            colorScheme.cachedDatePickerColors = colors
        }
        composer.endReplaceGroup()
        return colors
    }

    /**
     * The default layout for the headline in a date picker which can be used for both the
     * orientations by passing the required modifiers to the composable.
     *
     * @param selectedDateMillis The currently selected date in milliseconds from the epoch
     * @param displayMode The selected display mode for the date picker
     * @param dateFormatter The date formatter to use when formatting the date
     * @param modifier A [Modifier] for the headline.
     */
    fun headline(
        selectedDateMillis: Long?,
        displayMode: Int,
        dateFormatter: DatePickerFormatter,
        modifier: Modifier,
        composer: Composer,
        changed: Int,
    ) {
        val restartComposer = composer.startRestartGroup(1502835813)
        // Each argument adds a helper bit: 4, 32 or 256 if it changed, otherwise 2, 16 or 128.
        // With all three unchanged that gives 146, so the masked value reaches 1170 only if
        // changed supplies 1024 and none of the other masked bits. Only then, and only while the
        // composer is skipping, is the body skipped.
        if (((changed or (if (restartComposer.changed(selectedDateMillis)) 4 else 2)
                    or (if (restartComposer.changedInt(displayMode)) 32 else 16)
                    or (if (restartComposer.changed(dateFormatter)) 256 else 128)) and 0x493) == 1170
            && restartComposer.getSkipping()
        ) {
            restartComposer.skipToGroupEnd()
        } else {
            // The same formatter and locale produce both strings; the call with false gives the
            // visible headline and the call with true gives the text used for the content
            // description.
            val locale = Locales.currentLocale(restartComposer)
            var headlineText = dateFormatter.formatDate(selectedDateMillis, locale, false)
            var formattedDateContentDescription = dateFormatter.formatDate(selectedDateMillis, locale, true)
            // Each string lookup sits in its own replace group per branch, so switching display
            // mode swaps groups rather than reusing another branch's slots. The empty groups in
            // the fallback branches keep a group present on every path.
            restartComposer.startReplaceGroup(1148835145)
            var headlineDescription = ""
            // When the formatter returns null, modes 0 and 1 fall back to their own no-selection
            // or no-input description, and any other mode uses an empty string.
            if (formattedDateContentDescription == null) {
                if (displayMode == 0) {
                    restartComposer.startReplaceGroup(1148842944)
                    formattedDateContentDescription =
                        Strings.getString(restartComposer, R.string.m3c_date_picker_no_selection_description)
                    restartComposer.endGroup(false)
                } else if (displayMode == 1) {
                    restartComposer.startReplaceGroup(1148845915)
                    formattedDateContentDescription =
                        Strings.getString(restartComposer, R.string.m3c_date_input_no_input_description)
                    restartComposer.endGroup(false)
                } else {
                    restartComposer.startReplaceGroup(1254558033)
                    restartComposer.endGroup(false)
                    formattedDateContentDescription = ""
                }
            }
            restartComposer.endGroup(false)
            restartComposer.startReplaceGroup(1148850481)
            // Same fallback for the visible text: modes 0 and 1 get their headline strings, and
            // other modes get an empty headline.
            if (headlineText == null) {
                if (displayMode == 0) {
                    restartComposer.startReplaceGroup(1148853330)
                    headlineText = Strings.getString(restartComposer, R.string.m3c_date_picker_headline)
                    restartComposer.endGroup(false)
                } else if (displayMode == 1) {
                    restartComposer.startReplaceGroup(1148855857)
                    headlineText = Strings.getString(restartComposer, R.string.m3c_date_input_headline)
                    restartComposer.endGroup(false)
                } else {
                    restartComposer.startReplaceGroup(1254856625)
                    restartComposer.endGroup(false)
                    headlineText = ""
                }
            }
            restartComposer.endGroup(false)
            // The description template depends only on display mode and stays empty for modes
            // other than 0 and 1.
            if (displayMode == 0) {
                restartComposer.startReplaceGroup(1148862013)
                headlineDescription =
                    Strings.getString(restartComposer, R.string.m3c_date_picker_headline_description)
                restartComposer.endGroup(false)
            } else if (displayMode == 1) {
                restartComposer.startReplaceGroup(1148864764)
                headlineDescription =
                    Strings.getString(restartComposer, R.string.m3c_date_input_headline_description)
                restartComposer.endGroup(false)
            } else {
                restartComposer.startReplaceGroup(1255139345)
                restartComposer.endGroup(false)
            }
            // The template is formatted with the date description as its argument. For example,
            // mode 0 with no formatted date combines the headline description template with the
            // no-selection description.
            val headlineContentDescription =
                String.format(headlineDescription, formattedDateContentDescription)
            // The semantics block is remembered and rebuilt only when the description string
            // changes or on first composition, when the slot holds Composer.Empty.
            val descriptionChanged = restartComposer.changed(headlineContentDescription)
            var semanticsBlock = restartComposer.rememberedValue()
            if (descriptionChanged || semanticsBlock == Composer.Empty) {
                semanticsBlock = HeadlineSemantics(headlineContentDescription)
                restartComposer.updateRememberedValue(semanticsBlock)
            }
            // The semantics modifier is layered onto the caller's modifier, and the remembered
            // block supplies the content description.
            Texts.text(
                headlineText,
                Semantics.semantics(modifier, false, semanticsBlock as Function1<*, *>),
                0L, 0L, null, null, 0L, null, 0L, 0, false, 1, 0, null, null,
                restartComposer, 0, 3072, 122876
            )
        }
        // When a scope is returned, its block captures the original arguments and changed flags so
        // recomposition can call headline again.
        val scope = restartComposer.endRestartGroup()
        if (scope != null) {
            scope.block = HeadlineRestart(this, selectedDateMillis, displayMode, dateFormatter, modifier, changed)
        }
    }

    /**
     * The default layout for the title in a date picker which can be used for both the
     * orientations by passing the required modifiers to the composable.
     *
     * @param displayMode The selected display mode for the date picker
     * @param modifier A [Modifier] for the title.
     */
    fun title(displayMode: Int, changed: Int, modifier: Modifier, composer: Composer) {
        val restartComposer = composer.startRestartGroup(327413563)
        // Skipping needs displayMode unchanged, which sets helper bit 2, and changed supplying 16
        // with no other masked bits. For example, 2 or 16 gives 18.
        if ((((if (restartComposer.changedInt(displayMode)) 4 else 2) or changed) and 0x13) == 18
            && restartComposer.getSkipping()
        ) {
            restartComposer.skipToGroupEnd()
        } else if (displayMode == 0) {
            restartComposer.startReplaceGroup(406439148)
            Texts.text(
                Strings.getString(restartComposer, R.string.m3c_date_picker_title), modifier,
                0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                restartComposer, 48, 0, 131068
            )
            restartComposer.endGroup(false)
        } else if (displayMode == 1) {
            restartComposer.startReplaceGroup(406443211)
            Texts.text(
                Strings.getString(restartComposer, R.string.m3c_date_input_title), modifier,
                0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                restartComposer, 48, 0, 131068
            )
            restartComposer.endGroup(false)
        } else {
            restartComposer.startReplaceGroup(-285079389)
            restartComposer.endGroup(false)
        }
        // The restart block keeps the same display mode, modifier and changed flags for
        // recomposition.
        val scope = restartComposer.endRestartGroup()
        if (scope != null) {
            scope.block = TitleRestart(this, displayMode, modifier, changed)
            return
        }
    }
}
