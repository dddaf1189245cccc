/*
 * Resolves colors, text and distances through a formatter built on each call from the context, a
 * resource provider using the "nxt_" prefix and a settings resolver.
 */
package de.talnolor.utils

import android.content.Context
import de.talnolor.model.ResolvableColor
import talnolor.AndroidResourceProvider
import talnolor.ResolvableText
import talnolor.SerializerAnnotation
import talnolor.createFormatter

fun ResolvableColor.resolve(context: Context) = resolveColor(
    createFormatter(
        context,
        AndroidResourceProvider(context, "nxt_"),
        ClimuliSettingsResolver(context)
    )
)

fun getColorIntOrTransparent(context: Context, color: ResolvableColor?): Int {
    // A null color gives 0, the ARGB value of full transparency.
    return color?.resolve(context)?.argb ?: 0
}

/**
 * Resolution happens inside the lambda, using the context it receives, not when toText is called.
 */
fun ResolvableText.toText(): Text = Text.Combine(*emptyArray<Text>()) { context, _ ->
    this@toText.resolve(createFormatter(context, AndroidResourceProvider(context, "nxt_"), ClimuliSettingsResolver(context)))
}

fun formatDistance(context: Context, distance: Int) = formatDistanceText(distance).resolve(
    createFormatter(
        context,
        AndroidResourceProvider(context, "nxt_"),
        ClimuliSettingsResolver(context)
    )
)

@SerializerAnnotation
fun formatDistance(distance: Int): Text = if (distance < 0) Text.Empty else ResolvableText.FromDistance(distance).toText()

fun formatDistanceText(distance: Int): ResolvableText = if (distance < 0) ResolvableText.Empty else ResolvableText.FromDistance(distance)
