/*
 * Filters annotated-string annotations, keeping every annotation except ParagraphStyle ones.
 */
package talnolor

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle

internal object ExcludeParagraphStylePredicate : (AnnotatedString.Annotation) -> Boolean {
    override fun invoke(annotation: AnnotatedString.Annotation): Boolean {
        return annotation !is ParagraphStyle
    }
}
