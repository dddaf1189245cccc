/*
 * Draws an icon from a drawable resource or a painter, with no content description and with
 * background and tint taken from the shared state's icon colors. ResourceIcon turns the resource
 * id into a painter and passes it to PainterIcon, which reads SharedStateHolder during
 * composition.
 */
package talnolor

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ResourceIcon(@DrawableRes resId: Int, modifier: Modifier.Companion) {
    // Modifier.Companion can only be the Modifier object itself, so passing Modifier here is the
    // same as passing the parameter.
    PainterIcon(painterResource(resId), modifier = Modifier)
}

@Composable
fun PainterIcon(painter: PainterSource, modifier: Modifier) {
    val sharedState = SharedStateHolder.sharedState.current
    IconButtonCompose.Icon(
        painter,
        null, // no content description
        modifier = androidx.compose.foundation.layout.f.f(
            androidx.compose.foundation.layout.g.o(
                modifier.background(
                    EosUiColors.resolveColor(sharedState.iconColors.background),
                    PaddingValuesFactory.create(4)
                ), 40.dp
            ), 10.dp
        ),
        tint = EosUiColors.resolveColor(sharedState.iconColors.tint)
    )
}
