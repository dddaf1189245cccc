/*
 * Renders one full-width column on the section background that shows the departure info's filter
 * text.
 */
package talnolor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import de.talnolor.model.DepartureInfo

class DepartureSectionContent(private val info: DepartureInfo) {
    @Composable
    fun SectionScope.SectionLvl3() {
        Column(
            modifier = Modifier.fillMaxWidth().background(SectionBackground),
            verticalArrangement = Arrangement.Top,
        ) {
            // A missing filter still renders a Text, with an empty string rather than no element.
            Text(text = info.filter?.text ?: "")
        }
    }
}
