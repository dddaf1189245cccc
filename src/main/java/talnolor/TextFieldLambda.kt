/*
 * Stores every argument for a TextField call and replays that call when the composer invokes it.
 * The resulting lambda takes a composer and change flags.
 */
package talnolor

import kotlin.Unit

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.VisualTransformation

import androidx.compose.ui.Modifier

/**
 * The modifier is typed as Modifier.Companion, so only the empty Modifier itself can be stored
 * here.
 */
class TextFieldLambda(
    val value: String,
    val onValueChange: (String) -> Unit,
    val modifier: Modifier.Companion,
    val enabled: Boolean,
    val textStyle: TextStyle2,
    val visualTransformation: VisualTransformation,
    val keyboardOptions: KeyboardOptions,
    val keyboardActions: KeyboardActions,
    val maxLines: Int,
    val minLines: Int,
    val shape: Shape,
    val colors: TextFieldColors,
    changed: Int
) : Function2<Composer, Int, Unit> {
    /**
     * Neither the constructor's changed value nor the incoming changed value is used.
     * updateChangedFlags always receives the fixed value 49, so the flags passed on never depend
     * on the caller.
     */
    override fun invoke(composer: Composer, changed: Int) {
        TextField(
            value, onValueChange, modifier, enabled, textStyle,
            visualTransformation, keyboardOptions, keyboardActions, maxLines, minLines,
            shape, colors, composer, updateChangedFlags(49)
        )
    }
}
