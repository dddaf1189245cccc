/*
 * When invoked with an n8f, passes f8f.K and the stored key to its b.
 */
package talnolor

class StringValueSetter(private val key: String) : (n8f) -> Unit {
    override fun invoke(scope: n8f) {
        scope.b(f8f.K, key)
    }
}
