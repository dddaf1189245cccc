/*
 * Adapts one (Any?) -> Unit callback to three unrelated targets, choosing by kind how both the
 * argument and the target are cast before acting on them.
 */
package talnolor

import de.talnolor.tariff.TariffListScreen
import de.talnolor.utils.UiUtils
import kotlin.Unit

/**
 * kind selects the cast of both obj and target: 0 history list, 1 a search of the target's
 * request parameters, anything else tariff screen.
 */
class ForwardingFunction(val kind: Int, val target: Any) : (Any?) -> Unit {

    override fun invoke(obj: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val list = obj as List<Nothing>
                // With no adapter the list update is skipped, and the list is not stored anywhere
                // else.
                val adapter = (target as HistoryListFragment).adapter
                if (adapter != null) {
                    adapter.products = list
                    adapter.notifyDataSetChanged()
                }
            }
            // Here the argument is the selector and the target is the parameters it searches with.
            1 -> {
                (obj as ItemSelector<*>).search(target as ConnectionRequestParams)
            }
            else -> {
                // A null string is passed on as the empty message, but the toast below needs a
                // non-empty one.
                val str = obj as String?
                val screen = target as TariffListScreen
                val tariffAdapter = screen.tariffAdapter
                if (tariffAdapter != null) {
                    tariffAdapter.emptyMessage = str
                    tariffAdapter.buildItems()
                }
                val currentAdapter = screen.tariffAdapter
                // The toast appears only when the adapter exists, has results and the message is
                // non-empty, for example "" with results shows nothing.
                if (currentAdapter != null && currentAdapter.hasResults && !str.isNullOrEmpty()) {
                    UiUtils.showToast(screen.requireContext(), str)
                }
            }
        }
    }
}
