/*
 * Casts its argument to SemanticsScope, throwing if it is another type, then logs the tag and
 * message joined by a comma.
 */
package talnolor

internal class LogLambda(private val tag: String, private val message: String) : UnaryFunction {
    override fun invoke(scope: Any) {
        scope as SemanticsScope
        scope.log("$tag, $message")
    }
}
