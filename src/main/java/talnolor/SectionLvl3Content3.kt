/*
 * Shows a column inside the section, styled by the default section content modifier and aligned to
 * the top and start, whose only child is the previous-searches headline.
 */
package talnolor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import de.talnolor.android.R

@Composable
fun SectionScope.SectionLvl3Content() {
    Column(
        modifier = sectionContentModifier(SectionStyle.Default, androidx.compose.foundation.layout.g.a_4),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SectionHeadline(
            text = stringResource(R.string.nxt_connection_overview_headline_previous_searches),
        )
    }
}
