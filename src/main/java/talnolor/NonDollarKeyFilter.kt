/*
 * When enabled, keeps only pairs whose string key has no "$"; when disabled, keeps every pair.
 */
package talnolor

private class NonDollarKeyFilter(
    private val enabled: Boolean,
) : (Pair2<String, Any?>) -> Boolean {
    override fun invoke(it: Pair2<String, Any?>): Boolean {
        return if (enabled) !it.first.contains("$") else true
    }
}
