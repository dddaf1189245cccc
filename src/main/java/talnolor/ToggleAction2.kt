/*
 * Calls onToggle with the inverted checked state, only when enabled and onToggle is not the no-op
 * default.
 */
package talnolor

class ToggleAction2(
    private val onToggle:UnaryFunction<Boolean, Unit>,
    private val enabled:Boolean,
    private val checked:Boolean
) :NoArgFunction {
    override fun invoke() {
        if (onToggle != ToggleDefaults.noOpToggle && enabled) onToggle.invoke(!checked)
    }
}
