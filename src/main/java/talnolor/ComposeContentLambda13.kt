/*
 * Calls the decorator's DecorationBox again with the captured value, change callback, enabled and
 * read-only flags, text style and slot arguments, together with the Composer it is given.
 */
package talnolor

import kotlin.jvm.internal.Lambda

public class ComposeContentLambda13(
    private val decorator: TextFieldDecorator,
    private val value: String,
    private val onValueChange: TwoArgFunction<Composer, Int, Unit>,
    private val enabled: Boolean,
    private val readOnly: Boolean,
    private val textStyle: FieldTextStyle,
    private val label: StateFlowSource,
    private val placeholder: ComposableFunction,
    private val leadingIcon: ComposableFunction,
    private val trailingIcon: ComposableFunction,
    private val prefix: MeasurePolicyFactory,
    private val suffix: FieldSuffix,
    private val supportingText: ComposeState,
    private val isError: ComposableFunction,
    private val changed: Int,
) : Lambda<Unit>(2), TwoArgFunction<Composer, Int, Unit> {
    override fun invoke(b: Composer, int: Int) {
        // The lowest bit is set on the stored flags before BitMixer mixes them. For example,
        // changed = 6 becomes 7 and changed = 7 stays 7.
        val b2 = BitMixer.mixBits(changed or 1)
        decorator.DecorationBox(
            value,
            onValueChange,
            enabled,
            readOnly,
            textStyle,
            label,
            placeholder,
            leadingIcon,
            trailingIcon,
            prefix,
            suffix,
            supportingText,
            isError,
            b,
            b2,
        )
    }
}
