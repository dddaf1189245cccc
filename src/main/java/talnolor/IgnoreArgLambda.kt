/*
 * An event handler that ignores every view event it receives.
 */
package talnolor

object IgnoreArgLambda : (ViewEvent) -> Unit {
    override fun invoke(event: ViewEvent) {
    }
}
