/*
 * Draws a magenta-coloured column aligned top-start that holds one horizontally centred box
 * containing a FloatField of size 54.
 */
package talnolor

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.g
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun SectionScope.SectionLevel3Content6() {
    Column(
        modifier = coloredModifier(Color3.Magenta, g.a_4),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = AlignmentConstants.Start
    ) {
        // The align modifier on the Box overrides the column's Start alignment for this child
        // only.
        Box(modifier = Modifier.align(AlignmentConstants.CenterHorizontally), contentAlignment = AlignmentConstants.TopStart) {
            FloatField(size = 54)
        }
    }

}
