/*
 * Renders, inside a section, a full-width column on the section content modifier. The column holds
 * one info-variant message box with the transfer-time editing text and the solid info icon.
 */
package talnolor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import de.talnolor.android.R

@Composable
fun SectionScope.TransferTimeInfoContent() {
    Column(
        modifier = sectionContentModifier.fillMaxWidth()
    ) {
        showMessageBox(
            MessageBoxConfig(
                variant = MessageBoxVariant.INFO,
                text = stringResource(R.string.nxt_connection_details_text_edit_transfer_time_info_text),
                icon = painterResource(R.drawable.nxt_info_solid),
            )
        )
    }
}
