/*
 * Accepts every oeb value by returning true unconditionally.
 */
package talnolor

internal object AlwaysTrueFilter : (oeb) -> Boolean {
    override fun invoke(it: oeb): Boolean {
        return true
    }
}
