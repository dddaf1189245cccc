/*
 * Returns a level-two surface content lambda that places the duration variant options in a
 * section, passing style and color states through unchanged.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

fun surfaceLevel2Wrapper(
    style: DurationVariantsSheet,
    contentColor: State<Color>,
    borderColor: State<Color>,
): @Composable SurfaceLvl2Scope.() -> Unit = {
    SurfaceSection {
        DurationVariantsOptions(style, contentColor, borderColor)
    }
}
