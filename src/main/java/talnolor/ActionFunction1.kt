package talnolor

class ActionFunction1(val type: Int): (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // type 0 handles a click event, any other value sets the semantics flag
        when(type) {
            0 -> {
                // The cast throws if a different payload is passed with type 0.
                val event = p1 as ClickEvent
                FormInputComponent.inputProperty.set(event.target.text)
            }
            else -> {
                val scope = p1 as SemanticsScope
                scope.setHeading(true)
            }
        }
    }
}
