/*
 * Defines a shared row-scoped button content lambda that shows the localized navigation "open"
 * action text.
 */
package talnolor

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import de.talnolor.android.R

object ButtonComposables {
    /**
     * Held as a value so callers can pass the same lambda wherever button content is expected.
     */
    val TextButtonContent: @Composable RowScope.() -> Unit = {
        TariffInfoBoxContent(
            text = stringResource(R.string.haf_navigation_action_open),
        )
    }
}
