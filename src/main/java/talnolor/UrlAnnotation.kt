/*
 * Holds a URL as a value attachable to AnnotatedString ranges.
 */
package talnolor

import androidx.compose.ui.text.AnnotatedString

data class UrlAnnotation(
    val url: String
): AnnotatedString.Annotation
