/*
 * Composes a section row's detail area inside a column. First comes a slot with weight 1f that
 * holds the connection details, built from the label state, header content and action. After it, a
 * footer column follows only when footer content is present.
 */
package talnolor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class SectionRowDetailsContent(
    val footerContent: ComposableLambda2?,
    val headerContent: ComposableLambda2?,
    val onAction: NoArgFunction<Unit>,
    val labelState: IVConSectionConfig
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // The details slot is composed before the footer, so it comes first in the column.
        WeightedDetailsSlot(
            columnScope = columnScope,
            modifier = null,
            weight = 1f,
            content = computableLambda(
                content = ConnectionDetailsContent2(
                    labelState = labelState,
                    headerContent = headerContent,
                    onAction = onAction
                ),
                key = -964964019
            )
        )

        if (footerContent != null) {
            // The footer column is centred horizontally in the parent column and spaced by
            // footerSpacing. Its own children align to the start.
            Column(
                modifier = footerPadding(
                    SectionRowDimens.footerSpacing,
                    with(columnScope) { Modifier.align(Alignment.Companion.CenterHorizontally) }
                ),
                horizontalAlignment = Alignment.Start
            ) {
                footerContent()
            }
        }
    }

}
