/*
 * Bridges model types to Jetpack Compose: texts and colors are resolved through the context's
 * resource provider, and products, locations and content models become painters. The composable
 * ResolvableText and ResolvableColor overloads read LocalContext.current and delegate to their
 * Context overloads, which also work outside composition.
 */
package de.talnolor.utils

import android.content.Context
import android.content.res.Configuration

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource

import de.talnolor.model.Location
import de.talnolor.model.Product
import de.talnolor.model.ResolvableColor

import talnolor.ContentModel
import talnolor.ResolvableText

@Composable
fun ResolvableText.get(): String = get(LocalContext.current)

fun ResolvableText.get(context: Context) = resolve(context.getClimuliResourceProvider())

@Composable
fun StyledText.get(): StyledString = resolve(LocalContext.current.getClimuliResourceProvider())

@Composable
fun ResolvableColor.get(): Long = get(LocalContext.current)

/**
 * Color(argb) builds an sRGB Compose color, and its packed ULong value is reinterpreted bit for
 * bit as a Long.
 */
fun ResolvableColor.get(context: Context): Long = Color(resolveColor(context.getClimuliResourceProvider()).argb).value.toLong()

@Composable
fun Product.painter() = painterResource(drawableResourceId())

@Composable
fun Location.painter() = painterResource(drawableResourceId())

@Composable
fun ContentModel.getIcon(context: Context): Painter? =
    iconName?.let {
        // getDrawableResByName returns 0 for unknown names and caches that result, so a missing
        // icon yields null rather than a failing painterResource call.
        context.getDrawableResByName(NEXT_GEN_PREFIX + it)
            .takeUnless { id -> id == 0 }
            ?.let { id -> painterResource(id) }
    }

/** Whether the screen is shown in landscape orientation. */
@Composable
fun isLandscape(): Boolean =
    LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
