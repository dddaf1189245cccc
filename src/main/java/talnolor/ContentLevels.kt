package talnolor

import kotlin.Unit
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The levels of a screen of the design system: [Content] holds the screen (its [modifier] sizes
 * and colours it), a [BodyLvl1] in it holds the body, a [CanvasScrollLvl2] in that a part that
 * scrolls on its own. Texts and icons inside take the theme's primary content colour.
 */
@Composable
fun Content(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    CompositionLocalProvider(LocalContentColor provides LocalTheme.current.colors.content.primary) {
        Column(modifier = modifier, content = content)
    }
}

/** The screen's body, as wide as the screen, on [containerColor] (the theme's background unless given). */
@Composable
fun BodyLvl1(
    containerColor: Color = LocalTheme.current.colors.background.primary,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().background(containerColor), content = content)
}

/** A part of the body below its header, as wide as the body; the part's own content scrolls. */
@Composable
fun CanvasScrollLvl2(content: @Composable ColumnScope.() -> Unit) {
    Column(modifier = Modifier.fillMaxWidth(), content = content)
}
