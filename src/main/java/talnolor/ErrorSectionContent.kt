/*
 * Shows the given text as a full-width error message box inside a section, with a fixed drawable
 * icon and no other content.
 */
package talnolor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import de.talnolor.android.R

@Composable
fun SectionScope.ErrorSectionContent(
    text: CharSequence
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
    ) {
        MessageBox(
            variant = MessageBoxVariant.ERROR,
            description = text.toString(),
            icon = drawablePainter(R.drawable.nxt_ic_rt_confirmed),
        )
    }
}
