/*
 * Wraps a callback so that a call with no arguments passes the stored index.
 */
package talnolor

internal class IndexedCallback(
    private val index: Int,
    private val callback: (Int) -> Unit
) : () -> Unit {
    override fun invoke() = callback(index)
}
