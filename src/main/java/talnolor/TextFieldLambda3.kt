/*
 * Composable lambda body that lays out a text field. It builds the modifier chain, picks a cursor
 * brush, remembers a decoration lambda and hands everything to TextFieldCore.basicTextField. All
 * inputs are captured constructor values, and only the composer and the changed bits arrive at
 * invoke. When the low two bits of changed are 2 and the composer is skipping, the whole body is
 * skipped.
 */
package talnolor

import kotlin.Unit

import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Density

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class TextFieldLambda3(
    val modifier: Modifier,
    val content: TwoArgFunction<Composer, Int, Unit>?,
    val colorScheme: Density,
    val enabled: Boolean,
    val colorSet: FieldColors,
    val value: ClickEvent,
    val onValueChange: UnaryFunction<ClickEvent, Unit>,
    val readOnly: Boolean,
    val interactionSource: TextStyle2,
    val textStyle: KeyboardOptions,
    val keyboardOptions: ActionCallbacks,
    val isError: Boolean,
    val minLines: Int,
    val maxLines: Int,
    val visualTransformation: RequestFactory,
    val keyboardActions: SuspendPredicate,
    val leadingIcon: ComposableLambda2,
    val trailingIcon: ComposableLambda2,
    val shape: MeasurePolicyFactory
) : Lambda<Unit>(2),
    TwoArgFunction<Composer, Int, Unit> {

    override operator fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0x3 != 2 || !composer.skipping)) {
            var innerModifier: Modifier = Modifier
            // When content is present, a semantics entry (true, NoOpBlock) is added, along with
            // top padding of OutlinedFieldSizes.topPadding converted to Dp through colorScheme.
            if (content != null) {
                innerModifier = IModifier.appendSemantics(innerModifier, true, NoOpBlock)
                    .padding(top = colorScheme.toDp(OutlinedFieldSizes.topPadding))
            }
            // The caller's modifier comes first, so the added semantics and padding are applied
            // after it in the chain.
            val fieldModifier = modifier.then(innerModifier)
            val errorMessage = StringResources.getString(composer, androidx.compose.ui.R.string.default_error_message)
            // When enabled is true, ErrorSemantics carrying the localized default error message is
            // added before the minimum width and height are applied.
            val sizedModifier = (if (enabled) IModifier.appendSemantics(fieldModifier, false, ErrorSemantics(errorMessage)) else fieldModifier)
                .defaultMinSize(TextFieldDimensions.minWidth, TextFieldDimensions.minHeight)
            // When enabled is true the brush uses errorCursorColor; otherwise it uses cursorColor.
            val cursorBrush = SolidBrush(if (enabled) colorSet.errorCursorColor else colorSet.cursorColor)
            // The decoration is remembered under a fixed key, so the same lambda object can be
            // reused across recompositions while its inputs stay the same.
            val decoration = ComposableLambdas.remember(
                -757328870,
                TextFieldDecorationLambda(value, readOnly, isError, visualTransformation, keyboardActions, enabled, content, leadingIcon, trailingIcon, colorSet, shape),
                composer
            )
            // false and null fill two positional slots with fixed values, and the last three
            // integers are fixed flag values passed through as they are.
            TextFieldCore.basicTextField(
                value,
                onValueChange,
                sizedModifier,
                readOnly,
                false,
                interactionSource,
                textStyle,
                keyboardOptions,
                isError,
                minLines,
                maxLines,
                visualTransformation,
                null,
                keyboardActions,
                cursorBrush,
                decoration,
                composer,
                0,
                196608,
                4096
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
