/*
 * Section body that shows a LabeledLoader inside a top-start Column whose modifier is Color3.base
 * followed by g.a_4. As an object, the same instance is used wherever it is referenced.
 */
package talnolor

import kotlin.Unit
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

object SectionContentLambda : @Composable SectionScope.() -> Unit {

    @Composable
    override fun invoke(sectionScope: SectionScope) {
        Column(
            modifier = Color3.base.then(androidx.compose.foundation.layout.g.a_4),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ProgressIndicators.LabeledLoader()
        }
    }
}
