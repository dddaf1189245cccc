/*
 * Holds every argument of a text-field call so that the same call can be made again later. invoke
 * casts its first argument to the composer, ignores the second and passes the stored values to
 * TextFieldContent in their declared order. Before passing them, it sets the lowest bit of
 * changed; changed1 goes through the same update unaltered, and defaults is passed as is.
 */
package talnolor

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class ComposeContentLambda11(
    private val state: InputValue,
    private val onValueChange: UnaryFunction<InputValue, Unit>,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val readOnly: Boolean,
    private val colors: TextStyle2,
    private val shape: KeyboardOptions,
    private val textStyle: ActionCallbacks,
    private val singleLine: Boolean,
    private val minLines: Int,
    private val maxLines: Int,
    private val interactionSource: RequestFactory,
    private val visualTransformation: ObjectToUnitLambda,
    private val keyboardOptions: SuspendPredicate,
    private val keyboardActions: Brush2,
    private val contentPadding: ComposableLambda2,
    private val changed: Int,
    private val changed1: Int,
    private val defaults: Int,
) : Lambda<Any>(2), TwoArgFunction {
    override fun invoke(p1: Any, p2: Any): Any {
        val composer = p1 as ComposeContext
        // Argument order must match TextFieldContent's parameters exactly, since the values are
        // passed positionally.
        TextFieldContent(
            state,
            onValueChange,
            modifier,
            enabled,
            readOnly,
            colors,
            shape,
            textStyle,
            singleLine,
            minLines,
            maxLines,
            interactionSource,
            visualTransformation,
            keyboardOptions,
            keyboardActions,
            contentPadding,
            composer,
            ChangedFlags.update(changed or 1),
            ChangedFlags.update(changed1),
            defaults,
        )
        return Unit
    }
}
