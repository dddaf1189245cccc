/*
 * Configures the given JsonBuilder by switching its isEnabled flag on.
 */
package talnolor

class EnableFlagAction : Function1<JsonBuilder, Unit> {
    override fun invoke(jsonBuilder: JsonBuilder) {
        jsonBuilder.isEnabled = true
    }
}
