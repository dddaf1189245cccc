/*
 * Private singleton function that returns its argument unchanged, including null.
 */
package talnolor

private object IdentityFunction : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = p1
}
