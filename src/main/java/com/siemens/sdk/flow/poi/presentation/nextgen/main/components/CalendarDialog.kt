package com.siemens.sdk.flow.poi.presentation.nextgen.main.components

import androidx.compose.foundation.layout.f
import androidx.compose.foundation.layout.g
import androidx.compose.ui.Modifier
import talnolor.AlignmentConstants
import talnolor.ColumnScope
import talnolor.ComposableLambdas
import talnolor.Composer
import talnolor.DatePickerDefaults
import talnolor.DatePickerDialogs
import talnolor.DateRangePickerStateImpl
import talnolor.DateRangePickerStateInit
import talnolor.DateRangePickerStateRestore
import talnolor.DateRangePickerStateSave
import talnolor.DateRangePickers
import talnolor.ListSavers
import talnolor.LocaleReader
import talnolor.RecomposeFlags
import talnolor.Saveables
import talnolor.Spacers
import talnolor.TextButtons
import talnolor.TextComposable

fun CalendarDialog(
    onDateRangeSelected: (Pair<Long?, Long?>) -> Unit,
    onDismiss: () -> Unit,
    composer: Composer,
    i: Int
) {
    var dirty = i
    val groupComposer = composer.startRestartGroup(-1465005188)
    // Only when the caller passed no change information for a parameter is it compared with the
    // last call; 4 marks it changed and 2 marks it the same.
    if ((i and 6) == 0) {
        dirty = (if (groupComposer.changedInstance(onDateRangeSelected)) 4 else 2) or i
    }
    if ((i and 0x30) == 0) {
        dirty = dirty or if (groupComposer.changedInstance(onDismiss)) 32 else 16
    }
    // Each parameter holds two flag bits: 2 means unchanged, 4 means changed. Masking with 0x13
    // and getting 18 means both callbacks are unchanged and the group is forced to run nothing
    // new, so the whole dialog can be skipped.
    if ((dirty and 0x13) == 18 && groupComposer.skipping) {
        groupComposer.skipToGroupEnd()
    } else {
        val yearRange = DatePickerDefaults.YearRange
        val selectableDates = DatePickerDefaults.AllDates
        val locale = LocaleReader.currentLocale(groupComposer)
        val inputs = arrayOf<Any?>()
        val restore = DateRangePickerStateRestore(selectableDates, locale)
        val saver = ListSavers.listSaver(DateRangePickerStateSave.INSTANCE, restore)
        // Remember keys of the date range picker state
        val nullKeysChanged = groupComposer.changed(null) or groupComposer.changed(null)
        val rangeChanged = groupComposer.changed(null) or nullKeysChanged or groupComposer.changedInstance(yearRange)
        val keysChanged = groupComposer.changed(0) or rangeChanged or
            groupComposer.changed(selectableDates) or groupComposer.changedInstance(locale)
        var stateFactory = groupComposer.rememberedValue()
        // The state factory is rebuilt when any key differs or nothing has been stored yet, so a
        // new locale or year range gives a picker state built with those values.
        if (keysChanged || stateFactory === Composer.Empty) {
            stateFactory = DateRangePickerStateInit(yearRange, selectableDates, locale)
            groupComposer.updateRememberedValue(stateFactory)
        }
        // rememberSaveable keeps the chosen range across configuration changes; the saver writes
        // the state as a list and the restore step rebuilds it with the same selectable dates and
        // locale.
        val dateRangePickerState = Saveables.rememberSaveable(
            inputs,
            saver,
            stateFactory as Function0<*>,
            groupComposer, 0, 4
        ) as DateRangePickerStateImpl
        // Selectable dates are set again on every composition because a restored state may not
        // carry this value.
        dateRangePickerState.selectableDatesState.value = selectableDates

        DatePickerDialogs.datePickerDialog(
            onDismiss,
            ComposableLambdas.rememberComposableLambda(-641249366, { buttonComposer: Composer, i2: Int ->
                if ((i2 and 3) == 2 && buttonComposer.skipping) {
                    buttonComposer.skipToGroupEnd()
                    return@rememberComposableLambda
                }
                buttonComposer.startReplaceGroup(-1633490746)
                val confirmKeysChanged =
                    buttonComposer.changed(onDateRangeSelected) or buttonComposer.changed(dateRangePickerState)
                // The confirm action is remembered and recreated only when the callback or the
                // picker state changes, so the button does not get a new lambda on each
                // recomposition.
                var confirmAction = buttonComposer.rememberedValue()
                if (confirmKeysChanged || confirmAction === Composer.Empty) {
                    // Both ends can be null when the user confirms before choosing a full range;
                    // the callback must accept a pair with missing values.
                    confirmAction = {
                        onDateRangeSelected(
                            Pair(
                                dateRangePickerState.selectedStartDateMillis,
                                dateRangePickerState.selectedEndDateMillis
                            )
                        )
                    }
                    buttonComposer.updateRememberedValue(confirmAction)
                }
                buttonComposer.endReplaceGroup()
                TextButtons.textButton(
                    confirmAction as () -> Unit, null, null,
                    `ComposableSingletons$CalendarDialogKt`.INSTANCE.`getLambda$_438155763$trm_release`(),
                    buttonComposer, 510
                )
            }, groupComposer),
            null,
            ComposableLambdas.rememberComposableLambda(339705448, { buttonComposer: Composer, i2: Int ->
                if ((i2 and 3) == 2 && buttonComposer.skipping) {
                    buttonComposer.skipToGroupEnd()
                } else {
                    TextButtons.textButton(
                        onDismiss, null, null,
                        `ComposableSingletons$CalendarDialogKt`.INSTANCE.`getLambda$542799051$trm_release`(),
                        buttonComposer, 510
                    )
                }
            }, groupComposer),
            null, 0.0f, null, null,
            ComposableLambdas.rememberComposableLambda(998332851, { datePickerDialog: ColumnScope, contentComposer: Composer, i2: Int ->
                var i2 = i2
                if ((i2 and 6) == 0) {
                    i2 = i2 or if (contentComposer.changed(datePickerDialog)) 4 else 2
                }
                if ((i2 and 0x13) == 18 && contentComposer.skipping) {
                    contentComposer.skipToGroupEnd()
                } else {
                    DateRangePickers.dateRangePicker(
                        dateRangePickerState,
                        f.f(g.f(g.a, 500f), 16f),
                        null,
                        ComposableLambdas.rememberComposableLambda(-1828784380, { titleComposer: Composer, i3: Int ->
                            if ((i3 and 3) == 2 && titleComposer.skipping) {
                                titleComposer.skipToGroupEnd()
                            } else {
                                TextComposable.text(
                                    "Select date range to see available events",
                                    datePickerDialog.align(
                                        f.f(Modifier.Companion, 16f),
                                        AlignmentConstants.verticalBiasCenter
                                    ).then(g.a),
                                    0L, 0L,
                                    null, null, 0L, null, 0L, 0, false, 0, 0, null, null, titleComposer, 6, 0, 131068
                                )
                            }
                        }, contentComposer),
                        null, false, null, contentComposer, 199728
                    )
                }
            }, groupComposer),
            groupComposer,
            ((dirty shr 3) and 0xe) or 0x6000c30,
            244
        )
        Spacers.spacer(g.f(Modifier.Companion, 8f), groupComposer)
    }
    // A non-null scope means this group can be recomposed alone; the block calls the function
    // again with the same arguments and with the forced bit set by the or with 1.
    val scope = groupComposer.endRestartGroup()
    if (scope != null) {
        scope.block = { restartComposer: Composer, _: Int ->
            CalendarDialog(onDateRangeSelected, onDismiss, restartComposer, RecomposeFlags.updateChangedFlags(i or 1))
        }
    }
}
