/*
 * Wraps a distance in meters in a ResolvableText, so that its wording is produced later, when the
 * text is resolved.
 */
package de.talnolor.utils

import talnolor.ResolvableText
import talnolor.SerializerAnnotation

@SerializerAnnotation
class LazyDistanceFormatter(configuration: FormatterConfiguration) {

    @SerializerAnnotation
    fun formatDistanceText(distanceInMeters: Int): ResolvableText {
        return ResolvableText.FromDistance(distanceInMeters)
    }

}
