/*
 * Composable that draws a headline with a link on a column using the section background colour.
 * Tapping the link calls onLinkClick.
 */
package talnolor

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import de.talnolor.android.R

@Composable
fun SectionLvl3Scope.SectionHeadlineWithLink(
    onLinkClick: () -> Unit
) {
    Column(
        modifier = background(Color3.sectionBackground, androidx.compose.foundation.layout.g.a_4),
        verticalArrangement = Arrangements.top,
        horizontalAlignment = Alignments.start
    ) {
        // The headline and link texts both come from string resources, so changing the wording
        // only needs resource edits.
        HeadlineWithLink(
            text = stringResource(R.string.nxt_dashboard_headline_departures_nearby),
            linkText = stringResource(R.string.nxt_dashboard_link_show_stations),
            onLinkClick = onLinkClick
        )
    }
}
