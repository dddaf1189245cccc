/*
 * Renders the directions section as a full-width column, aligned top-start, that holds only a
 * headline.
 */
package talnolor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import de.talnolor.android.R

@Composable
fun SectionScope.DirectionsSection() {
    // Section insets come from the SectionScope receiver's applyInsets and are layered on top of
    // fillMaxWidth.
    Column(modifier = applyInsets(ContentInsets.section, Modifier.fillMaxWidth()), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        SectionHeadline(title = stringResource(R.string.nxt_connection_details_headline_directions))
    }
}
