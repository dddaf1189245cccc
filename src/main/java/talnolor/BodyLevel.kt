/*
 * Lays out card body content as a Column with a background and optional vertical paddings, all
 * sized from the card theme's body dimensions in LocalCardContent.
 */
package talnolor

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

/**
 * Same as BodyLvl1WithOptionalPaddings with both the top and bottom padding turned on.
 */
@Composable
fun BodyScope.BodyLvl1(
    containerColor: Long = ColorValues.defaultContainer,
    content: ComposableFunction
) = BodyLvl1WithOptionalPaddings(
    topPadding = true,
    bottomPadding = true,
    containerColor = containerColor,
    content = content
)

@Composable
fun BodyScope.BodyLvl1WithOptionalPaddings(
    topPadding: Boolean = false,
    bottomPadding: Boolean = false,
    containerColor: Long = ColorValues.defaultContainer,
    content: ComposableFunction
) {
    // The background uses the given container color and the plain shape, and is applied before the
    // paddings, so the padded area is coloured too.
    val background = androidx.compose.foundation.a.b(
        androidx.compose.foundation.layout.g.a_4,
        containerColor,
        BackgroundShapes.plain
    )
    // A turned-off side gets 0f, so with topPadding false the content starts right at the coloured
    // edge.
    val top = if (topPadding) LocalCardContent.current.dimensions.body.paddingTop else 0f
    val bottom = if (bottomPadding) LocalCardContent.current.dimensions.body.paddingBottom else 0f
    // Only the top and bottom paddings are set, start and end keep their defaults.
    val padded = androidx.compose.foundation.layout.f.j(background, 0f, top, 0f, bottom, 5)
    // Children are spaced by the body spacing, and content gets a fresh BodyContentScope on each
    // composition.
    Column(
        modifier = padded,
        verticalArrangement = Arrangements.spacedBy(LocalCardContent.current.dimensions.body.spacing),
        horizontalAlignment = Alignments.columnDefault
    ) {
        content(BodyContentScope())
    }
}
