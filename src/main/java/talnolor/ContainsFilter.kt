/*
 * Matches only when the list contains the item and exclude is not true; a null list never matches.
 */
package talnolor

class ContainsFilter(private val item: String) : (List<String>?, Boolean?) -> Boolean {
    override fun invoke(
        list: List<String>?,
        exclude: Boolean?,
    ): Boolean {
        val hasMatchingEntry = list?.contains(item) ?: false

        return hasMatchingEntry && exclude != true
    }
}
