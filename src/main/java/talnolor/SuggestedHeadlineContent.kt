/*
 * Renders, inside a section, a full-width column on the section content modifier that holds the
 * suggested-connections overview headline.
 */
package talnolor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import de.talnolor.android.R

@Composable
fun SectionScope.SuggestedHeadlineContent() {
    Column(modifier = sectionContentModifier.fillMaxWidth()) {
        Headline(text = stringResource(R.string.nxt_connection_overview_headline_suggested))
    }
}
