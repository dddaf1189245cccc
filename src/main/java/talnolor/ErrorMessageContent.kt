/*
 * Composable body that lays out a single text field. It sizes the given modifier to the minimum
 * width and height and builds a cursor brush from the input state's cursor color. It then hands
 * everything to TextInputs.basicTextField, together with a decoration box built from
 * ErrorMessageContent2, which captures the text, enabled flag, transformation, keyboard settings
 * and input state.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class ErrorMessageContent(
    @JvmField val modifier: androidx.compose.ui.d.a,
    @JvmField val inputState: InputFieldState,
    @JvmField val text: String,
    @JvmField val onValueChange: UnaryFunction<String, VoidResult>,
    @JvmField val enabled: Boolean,
    @JvmField val textStyle: TextStyleHolder,
    @JvmField val colors: KeyboardConfig,
    @JvmField val shape: ActionCallbacks,
    @JvmField val minLines: Int,
    @JvmField val maxLines: Int,
    @JvmField val visualTransformation: TextTransformation,
    @JvmField val keyboardOptions: SuspendPredicate,
    @JvmField val keyboardActions: MeasurePolicyFactory
) : Lambda<Any?>(2), BinaryFunction<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as UiComposer
        // When the low two bits of the changed flags equal 2 and the composer is skipping, nothing
        // is emitted and the group is skipped.
        if (((p2 as Number).toInt() and 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd()
        } else {
            StringResources.getString(composer, androidx.compose.ui.R.string.default_error_message)
            val sizedModifier = androidx.compose.foundation.layout.g.a(modifier, TextFieldSizes.minWidth, TextFieldSizes.minHeight)
            val cursorBrush = SolidBrush(inputState.cursorColor)
            val decorationBox = ComposableBlocks.create(
                -288211827,
                ErrorMessageContent2(text, enabled, visualTransformation, keyboardOptions, keyboardActions, inputState),
                composer
            )
            TextInputs.basicTextField(
                text, onValueChange, sizedModifier, enabled, textStyle, colors, shape, minLines, maxLines,
                visualTransformation, null, keyboardOptions, cursorBrush, decorationBox, composer, 0
            )
        }
        return VoidResult.INSTANCE
    }
}
