/*
 * Marks that a push happened and passes the entry to the navigator, together with the slice of
 * entries since the previous call.
 */
package talnolor

import android.os.Bundle
import kotlin.jvm.internal.Ref

class NavigationEntryCallback(
    private val didPush: Ref.BooleanRef,
    private val entries: ArrayList<NavBackStackEntry>,
    private val transformedStartDestinationId: Ref.IntRef,
    private val navigator: NavigatorCallback,
    private val transformedArgs: Bundle?,
) : (NavBackStackEntry) -> Unit {

    override fun invoke(entry: NavBackStackEntry) {
        didPush.element = true
        val indexOf = entries.indexOf(entry)
        var list: List<NavBackStackEntry> = emptyList()
        if (indexOf != -1) {
            val i = transformedStartDestinationId.element
            // The shared start moves past this entry: with start 0, an entry at index 2 sends
            // entries 0–2 and the next start is 3. An absent entry sends an empty list.
            transformedStartDestinationId.element = indexOf + 1
            list = entries.subList(i, indexOf + 1)
        }
        navigator.navigate(entry.destination, transformedArgs, entry, list)
    }
}
