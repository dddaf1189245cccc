/*
 * Renders a LevelChange as a dot indicator. On each composition it reads the level count and the
 * current level from state and passes them to drawDots. The dots sit inside a column built on
 * SectionModifiers.base and sized to IntrinsicSize.Min.
 */
package talnolor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class SectionLvl3Content5(val state: LevelChange) {

    // Column whose single child box is centered horizontally and draws the dots.
    @Composable
    operator fun invoke(
        sectionScope: SectionScope,
    ) {
        Column(
            modifier = sizeToIntrinsic(SectionModifiers.base, IntrinsicSize.Min),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Box(Modifier.align(Alignment.CenterHorizontally)) { drawDots(state.levelCount(), state.currentLevel()) }
        }
    }
}
