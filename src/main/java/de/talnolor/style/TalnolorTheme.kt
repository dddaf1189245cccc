/*
 * Sets up the composition locals that carry the app's colors, color scheme, typography and shapes,
 * and offers ApplyTheme to provide them to composable content. ApplyTheme builds a TalnolorColors
 * set from Android color resources and wraps the content in MdcTheme. Inside that, it provides the
 * colors, schemes and shapes so the content can read them through each local's current value.
 */
@file:JvmName("TalnolorTheme")

package de.talnolor.style

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.res.colorResource
import com.google.accompanist.themeadapter.material.MdcTheme
import de.talnolor.android.R
import talnolor.TalnolorColorScheme
import talnolor.TalnolorColors
import talnolor.TalnolorTypographyScheme

/**
 * Has no default, so reading it outside ApplyTheme throws an IllegalStateException from error().
 */
val colorsLocal = staticCompositionLocalOf<TalnolorColors> { error("No TalnolorColors provided") }

val colorSchemeLocal = staticCompositionLocalOf { TalnolorColorScheme() }

val typographyLocal = staticCompositionLocalOf { TalnolorTypographyScheme() }

val shapesLocal = staticCompositionLocalOf { ShapeModel() }

/**
 * The defaults read the current locals, so a nested call keeps the outer scheme and typography
 * unless new ones are passed.
 */
@Composable
fun ApplyTheme(
    colors: TalnolorColorScheme = colorSchemeLocal.current,
    typography: TalnolorTypographyScheme = typographyLocal.current,
    content: @Composable () -> Unit
) {
    val dummyColorScheme = TalnolorColors(
        primaryLight = colorResource(id = R.color.haf_primarycolor_text),
        primaryDark = colorResource(id = R.color.haf_primary_dark),
        onPrimaryBadge = colorResource(id = R.color.haf_text_dark),
        onBackgroundTransparent = colorResource(id = R.color.haf_actionbar_background),
        background = colorResource(id = R.color.haf_background_content),
        window = colorResource(id = R.color.haf_background_window),
        darkContent = colorResource(id = R.color.haf_dark_overlay)
    )

    // With all three read flags false, MdcTheme takes no colors, typography or shapes from the
    // view-based theme.
    MdcTheme(
        readColors = false,
        readTypography = false,
        readShapes = false,
    ) {
        // A fresh ShapeModel is provided on every call, so any shapes given by an outer provider
        // are replaced.
        CompositionLocalProvider(
            colorsLocal provides dummyColorScheme,
            colorSchemeLocal provides colors,
            typographyLocal provides typography,
            shapesLocal provides ShapeModel(),
        ) {
            content()
        }
    }
}
