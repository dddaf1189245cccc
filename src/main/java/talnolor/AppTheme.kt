package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import de.talnolor.android.R

/**
 * The design system of the app's Compose screens, as the screens read it: colours (taken from the
 * app's colour resources, so they follow its resource qualifiers), text styles and spacing.
 */
object AppTheme {

    val colors: Colors
        @Composable
        @ReadOnlyComposable
        get() = Colors(
            background = Background(primary = colorResource(R.color.haf_background_window)),
            accent = Accent(content = colorResource(R.color.haf_primary)),
            content = Content(
                primary = colorResource(R.color.haf_text_main),
                secondary = colorResource(R.color.nxt_content_secondary),
            ),
        )

    val typography: Typography = Typography()

    val space: Space = Space()

    class Colors(val background: Background, val accent: Accent, val content: Content)

    /** The colours behind a screen's content. */
    class Background(val primary: Color)

    /** The accent colour of the app, e.g. of progress indicators. */
    class Accent(val content: Color)

    /** The colours of texts and icons. */
    class Content(val primary: Color, val secondary: Color)

    class Typography(
        val bodyLarge: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp),
        val bodySmall: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp),
    )

    class Space(
        val xxs_sm: Dp = 4.dp,
    )
}
