/*
 * Composable wrappers that lay out slots or section content with horizontal padding and spacing
 * read from the theme's dimensions in LocalTheme. SplitColumn and SplitBox both hand their two
 * slots to TwoSlotLayout, which passes them to SlotColumn with the section spacing. ContainerBox,
 * StatefulBox and CenteredSection build a Column, and RowContent builds a Row, then run their
 * content lambda with a new scope object as receiver. SingleSection provides a LocalTheme built
 * from the system dark-mode setting, so content composed inside it reads that theme.
 */
package talnolor

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp

@Composable
fun SinglePaneLayout.SplitColumn(
    modifier: Modifier = Modifier,
    perlSlot: @Composable () -> Unit,
    content: @Composable () -> Unit
) {
    // The padding is read from the theme when SplitColumn composes. perlSlot becomes the top slot
    // and content the bottom slot.
    TwoSlotLayout(
        modifier = modifier.padding(horizontal = LocalTheme.current.dimensions.content.regular.horizontalPadding),
        top = perlSlot,
        bottom = content
    )
}

@Composable
fun TwoPaneLayout.SplitBox(
    modifier: Modifier = Modifier,
    perlSlot: @Composable () -> Unit,
    content: @Composable () -> Unit
) {
    TwoSlotLayout(
        modifier = modifier.panePadding(),
        top = perlSlot,
        bottom = content
    )
}

@Composable
fun TwoPaneLayout.ContainerBox(
    modifier: Modifier = Modifier,
    content: @Composable SectionScope.() -> Unit
) {
    Column(
        modifier = modifier.panePadding(),
        verticalArrangement = Arrangement.spacedBy(LocalTheme.current.dimensions.section.regular.spacing)
    ) {
        // Each composition creates a new SectionScopeImpl, so the scope carries no state between
        // recompositions.
        SectionScopeImpl().content()
    }
}

@Composable
fun TwoPaneLayout.StatefulBox(
    enabled: Boolean,
    readOnly: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable SectionScope.() -> Unit
) {
    Column(
        modifier = modifier.composed {
            val horizontalPadding = LocalTheme.current.dimensions.content.regular.horizontalPadding
            // Each side is padded on its own: enabled=true and readOnly=false pads only the start
            // edge and leaves the end at 0.dp.
            padding(
                start = if (enabled) horizontalPadding else 0.dp,
                end = if (readOnly) horizontalPadding else 0.dp
            )
        },
        verticalArrangement = Arrangement.spacedBy(LocalTheme.current.dimensions.section.regular.spacing)
    ) {
        SectionScopeImpl().content()
    }
}

@Composable
fun TwoSlotLayout(
    modifier: Modifier = Modifier,
    top: @Composable () -> Unit,
    bottom: @Composable () -> Unit
) {
    val dimensions = LocalTheme.current.dimensions.section.regular
    // SlotColumn takes its arguments by position: modifier, spacing, then the top and bottom
    // lambdas.
    SlotColumn(
        modifier,
        dimensions.spacing,
        { top() },
        { bottom() }
    )
}

@Composable
fun SinglePaneLayout.RowContent(content: @Composable RowSectionScope.() -> Unit) {
    // Items are spaced with the content itemSpacing, not the section spacing that ContainerBox and
    // StatefulBox use.
    Row(
        modifier = Modifier.padding(horizontal = LocalTheme.current.dimensions.content.regular.horizontalPadding),
        horizontalArrangement = Arrangement.spacedBy(LocalTheme.current.dimensions.content.regular.itemSpacing)
    ) {
        RowSectionScope().content()
    }
}

@Composable
fun SplitTabletLayout.ThemedSurfaceScope(useDynamicColor: Boolean, content: @Composable () -> Unit) {
    SingleSection(isDynamic = useDynamicColor, content = content)
}

@Composable
fun SingleSection(modifier: Modifier = Modifier, isDynamic: Boolean, content: @Composable () -> Unit) {
    // The theme is rebuilt on each composition, with ColorMode chosen from isSystemInDarkTheme and
    // the surface level fixed at SURFACE.
    CompositionLocalProvider(
        LocalTheme provides buildTheme(
            if (isSystemInDarkTheme()) ColorMode.DARK else ColorMode.LIGHT,
            SurfaceLevel.SURFACE
        )
    ) {
        ThemedSurfaceContent(isDynamic, content)
    }
}

@Composable
fun SinglePaneLayout.CenteredSection(
    content: @Composable (SectionScope.() -> Unit)
) {
    Column(
        modifier = Modifier.padding(horizontal = LocalTheme.current.dimensions.content.regular.horizontalPadding),
        verticalArrangement = Arrangement.spacedBy(LocalTheme.current.dimensions.content.regular.itemSpacing)
    ) {
        SectionScopeImpl().content()
    }
}

/**
 * Horizontal padding applied to the panes of a [TwoPaneLayout].
 */
private fun Modifier.panePadding(): Modifier = composed {
    padding(horizontal = LocalTheme.current.dimensions.content.regular.horizontalPadding)
}
