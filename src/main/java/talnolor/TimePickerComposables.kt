/*
 * Shows a time picker either as a button that opens a clock dialog (INLINE, BADGE) or as the
 * dialog directly (other types). TimePicker keeps the dialog's visibility and the displayed time
 * in remembered state, and delegates the dialog to TimePickerContent. TimePickerContent merges
 * theme colors with defaults cached on the palette into ClockColors, then shows a dial for PICKER
 * and a text input otherwise. Confirm reports a LocalTime built from the ClockState's hour and
 * minute, then runs the cancel callback.
 */
package talnolor

import kotlin.Unit
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import de.talnolor.android.nxtcomponents.R
import kotlinx.datetime.LocalTime

object TimePickerComposables {
    /**
     * INLINE and BADGE render a button that opens the dialog and track the chosen time locally; a
     * null type and every other type show the dialog immediately and use onDismiss for cancel.
     */
    @JvmStatic
    @Composable
    fun TimePicker(
        modifier: Modifier = Modifier,
        type: TimePickerType? = TimePickerType.PICKER,
        time: LocalTime,
        showBadge: Boolean,
        showIcon: Boolean = false,
        timeFormatter: (LocalTime) -> String,
        onTimeSelected: (LocalTime) -> Unit,
        onDismiss: () -> Unit
    ) {
        // The dialog starts hidden; remember keeps the flag across recompositions only.
        val (isPickerVisible, setShowTimePicker) = remember { mutableStateOf(false) }
        // Keyed on time, so passing a new time resets the shown value and drops any local pick.
        val (currentTime, setCurrentTime) = remember(time) { mutableStateOf(time) }

        when (type) {
            TimePickerType.INLINE, TimePickerType.BADGE -> {
                // Only BADGE with showIcon gets the icon; INLINE never does.
                val buttonIcon = if (showIcon && type != TimePickerType.INLINE) iconPainter(R.drawable.nxt_time) else null
                val text = timeFormatter(currentTime)

                // INLINE uses filled colors without an outline; BADGE uses compact tonal colors
                // with an outline.
                TimeButton(
                    modifier = modifier,
                    text = text,
                    icon = buttonIcon,
                    colors = if (type == TimePickerType.INLINE) LocalThemeTokens.current.controls.buttons.filled.colors
                    else LocalThemeTokens.current.controls.buttons.compact.tonal.colors,
                    outlined = type == TimePickerType.BADGE,
                    onClick = { setShowTimePicker(true) }
                )

                if (isPickerVisible) {
                    // Choosing a time updates the label first, then tells the caller; the dialog's
                    // confirm also calls onCancel, which hides it.
                    TimePickerContent(
                        time = currentTime,
                        onTimeSelect = {
                            setCurrentTime(it)
                            onTimeSelected(it)
                        },
                        onCancel = { setShowTimePicker(false) },
                        showBadge = showBadge
                    )
                }
            }

            else -> {
                // currentTime is not updated in this branch; selections are only reported through
                // onTimeSelected.
                TimePickerContent(
                    time = currentTime,
                    onTimeSelect = { onTimeSelected(it) },
                    onCancel = { onDismiss() },
                    type = type,
                    showBadge = showBadge
                )
            }
        }
    }

    /**
     * Builds a ClockState and theme-derived ClockColors, then shows ClockDialog with a dial or an
     * input body.
     */
    @JvmStatic
    @Composable
    fun TimePickerContent(
        time: LocalTime,
        onTimeSelect: (LocalTime) -> Unit,
        onCancel: () -> Unit,
        type: TimePickerType? = TimePickerType.PICKER,
        showBadge: Boolean
    ) {
        val hour = time.hour
        val minute = time.minute
        // Seeded from time only on first composition and restored through the saver afterward, so
        // later time arguments do not reset it.
        val state = rememberSaveable(saver = Saver(SaveClockState, RestoreClockState)) {
            ClockState(hour, minute, showBadge)
        }

        val neutral = AppTheme.colors.neutral
        val styles = AppTheme.styles as ThemeStyles
        val palette = LocalColorPalette.current

        // Default colors are built once per palette and cached on it
        var defaults = palette.cachedClockColors
        // Built on first use for a palette and reused by later calls that share it.
        if (defaults == null) {
            defaults = ClockColors(
                palette.fromToken(ColorRole.SurfaceContainerHighest),
                palette.fromToken(ColorRole.Primary),
                palette.fromToken(ColorRole.SurfaceContainerHigh),
                palette.fromToken(ClockColorTokens.PeriodSelectorBorder),
                palette.fromToken(ColorRole.OnPrimary),
                palette.fromToken(ColorRole.OnSurface),
                palette.fromToken(ClockColorTokens.PeriodSelectorSelectedContainer),
                ColorValues.Transparent,
                palette.fromToken(ClockColorTokens.PeriodSelectorSelectedContent),
                palette.fromToken(ClockColorTokens.PeriodSelectorUnselectedContent),
                palette.fromToken(ClockColorTokens.TimeSelectorSelectedContainer),
                palette.fromToken(ClockColorTokens.TimeSelectorUnselectedContainer),
                palette.fromToken(ClockColorTokens.TimeSelectorSelectedContent),
                palette.fromToken(ClockColorTokens.TimeSelectorUnselectedContent)
            )
            palette.cachedClockColors = defaults
        }

        // 16L marks an unspecified color, which falls back to the default
        val colors = ClockColors(
            if (neutral.background != 16L) neutral.background else defaults.clockDial,
            if (styles.primary.color != 16L) styles.primary.color else defaults.selector,
            if (styles.container.color != 16L) styles.container.color else defaults.container,
            if (neutral.outline != 16L) neutral.outline else defaults.periodSelectorBorder,
            if (styles.primary.onColor != 16L) styles.primary.onColor else defaults.clockDialSelectedContent,
            if (neutral.content != 16L) neutral.content else defaults.clockDialUnselectedContent,
            if (styles.highlight.selected.color != 16L) styles.highlight.selected.color else defaults.periodSelectorSelectedContainer,
            if (styles.container.color != 16L) styles.container.color else defaults.periodSelectorUnselectedContainer,
            if (styles.highlight.selected.onColor != 16L) styles.highlight.selected.onColor else defaults.periodSelectorSelectedContent,
            if (neutral.contentVariant != 16L) neutral.contentVariant else defaults.periodSelectorUnselectedContent,
            if (styles.selection.active.container != 16L) styles.selection.active.container else defaults.timeSelectorSelectedContainer,
            if (neutral.background != 16L) neutral.background else defaults.timeSelectorUnselectedContainer,
            if (styles.selection.active.onContainer != 16L) styles.selection.active.onContainer else defaults.timeSelectorSelectedContent,
            if (neutral.content != 16L) neutral.content else defaults.timeSelectorUnselectedContent
        )

        // The first lambda only cancels; the second commits the time and then cancels.
        ClockDialog(
            { onCancel() },
            {
                // Reads the state when confirm is pressed; for example, hour 14 and minute 5 give
                // 14:05.
                onTimeSelect(LocalTime(state.hour, state.minute))
                onCancel()
            },
            null
        ) {
            // Only PICKER shows the dial; a null type or any other value shows the text input.
            if (type == TimePickerType.PICKER) {
                ClockDial(state, null, colors, 0)
            } else {
                ClockInput(state, null, colors)
            }
        }
    }
}
