/*
 * Semantics setup: marks the scope disabled unless enabled; clicks run the model and return true.
 */
package talnolor

class ConditionalPropertiesLambda(private val enabled: Boolean, private val model: ClickHandler): (SemanticsScope.() -> Unit) {
    override fun invoke(scope: SemanticsScope) {
        if (!enabled) scope.disabled()
        scope.onClick { model.run(); true }
    }

}
