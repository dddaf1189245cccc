/*
 * Section body that places a single Format.ComposeBox in a top-start Column whose modifier is
 * Color3.base followed by g.a_4. The box's modifier comes from g.f applied to Modifier with the
 * section size from the current card content dimens.
 */
package talnolor

import kotlin.Unit
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object TextSectionContentLambda : @Composable SectionScope.() -> Unit {
    @Composable
    override fun invoke(sectionScope: SectionScope) {
        Column(
            modifier = Color3.base.then(androidx.compose.foundation.layout.g.a_4),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The size is read from LocalCardContent during composition, so this must run under a
            // provider of that local.
            Format.ComposeBox(
                modifier = androidx.compose.foundation.layout.g.f(
                    Modifier,
                    LocalCardContent.local.current.dimens.section.size
                )
            )
        }
    }
}
