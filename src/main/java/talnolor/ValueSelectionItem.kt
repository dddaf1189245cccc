/*
 * Recycler adapter item holding a title, a string map and a selection listener.
 */
package talnolor

class ValueSelectionItem(
    val title: String,
    val items: Map<String, String>,
    val onValueSelected: UrlOverrideListener
) : RecyclerAdapterBase.Item(6)
