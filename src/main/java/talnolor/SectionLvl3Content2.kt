/*
 * Renders up to two parts of a section. The h2 flag adds a styled column with an info text block,
 * and the h3 flag adds a group of message boxes; both parts appear when both flags are set.
 */
package talnolor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.g
import androidx.compose.runtime.Composable

@Composable
fun SectionScope.SectionLvl3Content2(h2: Boolean, h3: Boolean, deepLinkRouter: FareOverviewFragment, deepLinkRouter2: List<AbstractDelegate>, hasRealtimeFlag2: String?, warningText: String?, errorWarningTradeResult: String?) {
    if (h2) {
        val col_modifier = SectionModifiers.withStyle(Color3.section, g.a_4)

        Column(modifier = col_modifier) {
            // A null title or subtitle becomes an empty string. The label is passed on as it is,
            // even when null.
            val defaultStr = ""
            InfoTextBlock(
                title = hasRealtimeFlag2 ?: defaultStr,
                subtitle = warningText ?: defaultStr,
                label = errorWarningTradeResult
            )
        }
    }

    if (h3) {
        // The section scope is passed through, so the fragment renders the message boxes inside
        // this section.
        deepLinkRouter.renderMessageBoxGroup(this, deepLinkRouter2)
    }
}
