/*
 * True only when the flag is true and the text or the list is non-empty; null counts as empty.
 */
package talnolor

internal class SearchEnabledCombiner : TriFunction {
    override fun invoke(value1: Any?, value2: Any?, value3: Any?): Boolean {
        val enabled = value1 as Boolean?
        val text = value2 as String?
        val list = value3 as List<*>?
        return enabled == true && (text != null && !text.isEmpty() || list != null && !list.isEmpty())
    }
}
