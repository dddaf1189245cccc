package de.talnolor.utils

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import de.talnolor.model.Location2
import de.talnolor.model.Product
import de.talnolor.model.ResolvableColor

import talnolor.ContentModel
import talnolor.IconResolver
import talnolor.PackedColors
import talnolor.Painter
import talnolor.ResolvableText

@Composable
fun ResolvableText.get(): String = get(LocalContext.current)

fun ResolvableText.get(context: Context) = resolve(context.getClimuliResourceProvider())

@Composable
fun StyledText.get(): StyledString = resolve(LocalContext.current.getClimuliResourceProvider())

@Composable
fun ResolvableColor.get(): Long = get(LocalContext.current)

fun ResolvableColor.get(context: Context): Long = PackedColors.fromArgb(resolveColor(context.getClimuliResourceProvider()))

@Composable
fun Product.painter() = IconResolver.resourcePainter(drawableResourceId())

@Composable
fun Location2.painter() = IconResolver.resourcePainter(drawableResourceId())

@Composable
fun ContentModel.getIcon(context: Context): Painter? =
    iconName?.let {
        // Icons for content models are looked up by name with the next-generation prefix, as in
        // "nxt_" plus the icon name.
        context.getDrawableResByName(NEXT_GEN_PREFIX + it)
            .takeUnless { id -> id == 0 }
            ?.let { id -> IconResolver.resourcePainter(id) }
    }
