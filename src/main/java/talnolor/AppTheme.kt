package talnolor

import kotlin.Unit
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import de.talnolor.android.R

/**
 * The design system of the app's Compose screens, as the screens read it: colours (taken from the
 * app's colour resources, so they follow its resource qualifiers), text styles and spacing.
 * Screens read it directly or as [LocalTheme]'s current value; `AppTheme { ... }` puts a screen's
 * Material 3 components in the app's colours.
 */
object AppTheme {

    /** The theme of a screen: Material 3 in the device's light or dark scheme, with the app's accent. */
    @Composable
    operator fun invoke(content: @Composable () -> Unit) {
        val accent = colors.accent.content
        val scheme = if (isSystemInDarkTheme()) darkColorScheme(primary = accent) else lightColorScheme(primary = accent)
        MaterialTheme(colorScheme = scheme, content = content)
    }

    val colors: Colors
        @Composable
        @ReadOnlyComposable
        get() = Colors(
            background = Background(primary = colorResource(R.color.haf_background_window)),
            accent = Accent(content = colorResource(R.color.haf_primary)),
            content = Content(
                primary = colorResource(R.color.haf_text_main),
                secondary = colorResource(R.color.nxt_content_secondary),
                disabled = colorResource(R.color.nxt_content_secondary).copy(alpha = 0.38f),
            ),
            surface = Surface(base = colorResource(R.color.haf_background_content)),
            elevated = Surface(base = colorResource(R.color.haf_background_content)),
            signal = Signal(negative = colorResource(R.color.haf_red)),
        )

    val typography: Typography = Typography()

    val space: Space = Space()

    val dimens: Dimens = Dimens()

    class Colors(
        val background: Background,
        val accent: Accent,
        val content: Content,
        val surface: Surface,
        val elevated: Surface,
        val signal: Signal,
    )

    /** The colours behind a screen's content. */
    class Background(val primary: Color)

    /** The accent colour of the app, e.g. of progress indicators. */
    class Accent(val content: Color)

    /** The colours of texts and icons. */
    class Content(val primary: Color, val secondary: Color, val disabled: Color)

    /** The colour of cards and sheets on the background ([Colors.elevated]: raised ones). */
    class Surface(val base: Color)

    /** The colours that signal a state, e.g. an expired voucher. */
    class Signal(val negative: Color)

    class Typography(
        val bodyLarge: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp),
        val bodySmall: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp),
        val title: TextStyle = TextStyle(fontSize = 18.sp, lineHeight = 24.sp, fontWeight = FontWeight.SemiBold),
        val body: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp),
        val label: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Medium),
        val button: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 20.sp, fontWeight = FontWeight.Medium),
    )

    class Dimens(val cornerRadius: CornerRadius = CornerRadius())

    class CornerRadius(val medium: Dp = 12.dp)

    class Space(
        val xxs_sm: Dp = 4.dp,
    )
}
