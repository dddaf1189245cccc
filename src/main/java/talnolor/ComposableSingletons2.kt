/*
 * Holds composable lambdas as single shared instances, so callers pass the same object each time.
 * contentLambda nests down through BodyLvl1, GroupLvl2 and SectionInCanvasScroll to an ErrorRow
 * with a fixed message, while sectionLvl3Content lays out a column holding only a spacer.
 */
package talnolor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ComposableSingletons2 {

    val emptyContent: @Composable () -> Unit = {
    }

    val sectionLvl3Content: @Composable SectionScope.() -> Unit = {
        Column(
            modifier = ModifierHelper.combine(Color3.section, androidx.compose.foundation.layout.g.a_4)
        ) {
            // The spacer height comes from the current theme's section gap, so it follows
            // whichever theme is provided.
            val themeValues: ThemeValues = LocalAppTheme.current.values
            Spacer(androidx.compose.foundation.layout.g.f(Modifier, themeValues.spacing.sectionGap))
        }
    }

    val errorSectionContent: @Composable SectionScope.() -> Unit = {
        ErrorRow("Error message")
    }

    val groupLvl2Content: @Composable ContentGroupScope.() -> Unit = {
        SectionInCanvasScroll(errorSectionContent)
    }

    val bodyLvl1Content: @Composable ContentGroupScope.() -> Unit = {
        GroupLvl2(null, groupLvl2Content)
    }

    val contentLambda: @Composable PageContentScope.() -> Unit = {
        BodyLvl1(0L, bodyLvl1Content)
    }
}
