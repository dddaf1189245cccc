/*
 * Shows the previous-searches section as a top-aligned, start-aligned column on the background
 * color. The column currently holds only the section headline.
 */
package talnolor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import de.talnolor.android.R

@Composable
fun SectionScope.PreviousSearchesContent() {
    Column(
        modifier = styledModifier(Color3.background, androidx.compose.foundation.layout.g.a_4),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The headline text comes from string resources, so it follows the device locale.
        SectionHeadline(text = stringResource(R.string.nxt_connection_overview_headline_previous_searches))
    }
}
