/*
 * Provides a shared semantics callback that deliberately does nothing.
 */
package talnolor

object IgnoreResultLambda : (SemanticsScope) -> Unit {
    override fun invoke(semantics: SemanticsScope) {
    }
}
