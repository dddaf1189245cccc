/*
 * Composable card content that collects the view model's locale, showArrDep flag and date range as
 * state and reads the Android context. It hands them to a remembered body lambda inside the
 * scope's BodyLevel1.
 */
package talnolor

import android.content.Context
import androidx.compose.ui.platform.LocalContext

class ConnectionCardContent(val viewModel: DateTimePickerFragment) : (ContentScope, Composer, Int) -> Unit {
    override fun invoke(scope: ContentScope, composer: Composer, token: Int) {
        var flags = token
        // The composer is asked about scope only when the caller left the bits under mask 6 clear;
        // it then adds 4 if scope changed and 2 if not.
        if ((flags and 6) == 0) {
            flags = flags or if (composer.changed(scope)) 4 else 2
        }
        // The body is skipped only when the flags masked by 0x13 equal 18 and the composer reports
        // skipping.
        if ((flags and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val locale = AmbientContext.collectAsState(DateTimePickerFragment.viewModelOf(this.viewModel).localeFlow, composer)

            val showArrDepRow = AmbientContext.collectAsState(
                (this.viewModel.viewModel.value as DateTimePickerViewModel).showArrDep, composer
            )

            val openCloseDatePickerDialog = AmbientContext.collectAsStateWithInitial(
                (this.viewModel.viewModel.value as DateTimePickerViewModel).dateRange, TimeRange(-1L, -1L), composer, 0
            )

            val context = composer.consume(LocalContext) as Context

            scope.BodyLevel1(
                0L,
                ComposableLambdas.rememberLambda(
                    -733804790,
                    BodyLevelContent2(showArrDepRow, this.viewModel, locale, context, openCloseDatePickerDialog),
                    composer
                ),
                composer,
                (flags and 0xe) or 0x180
            )
        }
    }
}
