/*
 * Builds distance text with LazyDistanceFormatter and resolves it right away through the held
 * LocalizedResourceResolver, so callers receive finished text.
 */
package de.talnolor.utils

import talnolor.LocalizedResourceResolver
import talnolor.SerializerAnnotation

@SerializerAnnotation
class DistanceFormatter(private val resourceProvider: LocalizedResourceResolver, configuration: FormatterConfiguration) {
    private val lazyFormatter = LazyDistanceFormatter(configuration)

    @SerializerAnnotation
    fun formatDistance(meters: Int) = lazyFormatter.formatDistanceText(meters).resolve(resourceProvider)
}
