/*
 * A stateless function object that resets whichever search source it receives.
 */
package talnolor

object ResetStateLambda : (SearchSource) -> Unit {
    override fun invoke(source: SearchSource) {
        source.reset()
    }
}
