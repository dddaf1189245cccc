/*
 * Holds every argument of one TextFieldLayout call so that Compose can run that call again when
 * its recompose scope is invalidated. invoke takes the composer from the caller. It passes all the
 * captured values unchanged back into TextFieldLayout.
 */
package talnolor

import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult

import kotlin.Unit
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class TextFieldContent(
    val modifier: Modifier,
    val text: AnnotatedString,
    val onTextLayout: (TextLayoutResult) -> Unit,
    val softWrap: Boolean,
    val inlineContent: Map<String, InlineContent>,
    val style: TextStyleHolder,
    val maxLines: Int,
    val singleLine: Boolean,
    val minLines: Int,
    val overflowMode: Int,
    val fontResolver: FontLoader.Resolver,
    val color: TextSelectionController?,
    val onInteraction: ((TextAnnotatedStringNode.TextSubstitutionValue) -> Unit)?,
    val changed: Int,
    val changedHigh: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    // Recomposes the layout with the captured arguments.
    override fun invoke(composer: Composer, flags: Int) {
        // Or-ing 1 into changed sets the low bit, which Compose reads as a forced recomposition;
        // both flag words go through updateChangedFlags before TextFieldLayout receives them.
        TextFieldLayout(modifier, text, onTextLayout, softWrap, inlineContent, style, maxLines, singleLine, minLines, overflowMode, fontResolver, color, onInteraction, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1), RecomposeScopeImplKt.updateChangedFlags(changedHigh))
    }
}
