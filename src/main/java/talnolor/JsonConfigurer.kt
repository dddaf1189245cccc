/*
 * Casts its argument to JsonSettings, sets its four flags to true and returns Unit.
 */
package talnolor

class JsonConfigurer : UnaryFunction<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        (arg as JsonSettings).apply {
            isLoading = true
            isVisible = true
            isExpanded = true
            isChecked = true
        }
        return Unit
    }
}
