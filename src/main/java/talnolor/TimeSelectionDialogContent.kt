/*
 * Lays out a time selection dialog: the caller's header comes first, then a padded column with a
 * fixed "select time" caption, the caller's title content, and a right-aligned row of cancel and
 * OK buttons that invoke the given callbacks.
 */
package talnolor

import android.content.res.Configuration
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import de.talnolor.android.nxtcomponents.R

@Composable
private fun TimeSelectionDialogContent(
    headerContent: @Composable () -> Unit,
    titleContent: @Composable () -> Unit,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
) {
    // The header is emitted outside the padded Column, so it is not inset by the 24.dp padding.
    headerContent()

    Column(
        modifier = Modifier.padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val isLandscapeMode =
            LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

        // In landscape the caption drops its 24.dp bottom padding. Portrait keeps that gap between
        // the caption and titleContent.
        val textModifier = if (isLandscapeMode) Modifier.fillMaxWidth() else Modifier.fillMaxWidth().padding(bottom = 24.dp)

        NxtText(
            stringResource(R.string.nxt_date_picker_header_select_time),
            NxtTheme.typography.title.medium.regular.style,
            textModifier,
            NxtTheme.colors.text.secondary,
        )

        titleContent()

        Row(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The weighted spacer takes all leftover width, which pushes both buttons to the end
            // of the row.
            Spacer(Modifier.weight(1f))
            NxtTextButton(stringResource(id = android.R.string.cancel), onCancel)
            NxtTextButton(stringResource(id = android.R.string.ok), onConfirm)
        }
    }
}
