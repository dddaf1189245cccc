/*
 * Maps model objects to drawable resources, icon resource names and error text. The @Composable
 * functions read the context from LocalContext, so they can only be called during composition.
 * Icon names gain an "nxt_" prefix before they are looked up.
 */
package de.talnolor.utils

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import de.talnolor.model.Location
import de.talnolor.model.NavigationElement
import de.talnolor.model.Product
import talnolor.DurationSource

@Composable
fun Product.drawableResourceId(): Int {
    return ProductResourceProvider(LocalContext.current, this).getDrawableResourceId()
}

@Composable
fun Throwable.formatMessage(): String {
    val context: Context = LocalContext.current
    return ErrorMessageFormatter.formatErrorForOutput(context, this).toString()
}

fun DurationSource.getIconResource(context: Context): Int {
    return context.getDrawableResByName(getIconResourceName())
}

/**
 * Returns null when the icon has no iconResource; otherwise, for example, "bus" becomes "nxt_bus".
 */
fun DurationSource.getIconResourceName(): String? {
    return icon.iconResource?.getNxtRessourceName()
}

fun String.getNxtRessourceName(): String {
    return "nxt_$this"
}

fun Product.getIconResourceName(): String? {
    return icon.iconResource?.getNxtRessourceName()
}

fun NavigationElement.getIconResourceName(): String? {
    return iconId?.getNxtRessourceName()
}

@Composable
fun Location.drawableResourceId(): Int {
    return LocationResourceProvider(LocalContext.current, this).getDrawableResource()
}
