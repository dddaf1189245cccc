/*
 * Lays out a top- and start-aligned column that hands the items and content to showWidget. The
 * widget is marked EMPTY when there are no items and DEFAULT otherwise.
 */
package talnolor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

class StationListSection(
    val items: List<Any?>,
    val content: NoArgFunction<Unit>,
) {
    @Composable
    internal fun SectionScope.SectionLvl3() = Column(
        SectionModifiers.base.withLayout(androidx.compose.foundation.layout.g.a_4),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        showWidget(
            type = if (items.isEmpty()) {
                WidgetState.EMPTY
            } else {
                WidgetState.DEFAULT
            },
            data = items,
            content = content
        )
    }
}
