/*
 * Holds every input a text layout depends on. As a data class, equals and hashCode compare all ten
 * fields, so changing any one of them makes two inputs differ.
 */
package talnolor

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

internal data class TextLayoutInput(
    val text: AnnotatedText2,
    val style: TextStyle2,
    val placeholders: List<AnnotatedText2.Range<Placeholder>>,
    val maxLines: Int,
    val softWrap: Boolean,
    val overflow: TextOverflow,
    val density: Density,
    val layoutDirection: LayoutDirection,
    val fontFamilyResolver: FontFamily.Resolver,
    val constraints: Constraints,
)
