/*
 * Immutable annotation carrying one string, for attaching to annotated text.
 */
package talnolor

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.AnnotatedString

@Immutable
data class StringAnnotation(val value: String) : AnnotatedString.Annotation
