package talnolor

import android.view.View
import kotlinx.coroutines.flow.update

/**
 * Click listener for two cases: [kind] 0 passes an item to the callback of its view holder,
 * any other [kind] starts a search from a request fragment.
 */
class SelectionClickListener(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // Here first must be the view holder and second the selected item, or the casts throw.
            0 -> {
                (first as SelectionListAdapter.ItemViewHolder).onItemClick.invoke(second as SelectableItem)
            }
            else -> {
                // In this branch first must be a TrackedAction and second a RequestFragment.
                ActionTracker.getInstance().track((first as TrackedAction).event)
                val fragment = second as RequestFragment
                // Clears focus so that pending input is committed before the form is checked.
                fragment.activity?.currentFocus?.clearFocus()
                val requestForm = fragment.requestForm
                // Without a request form the click is tracked but nothing else happens.
                if (requestForm != null) {
                    if (!requestForm.hasErrors()) {
                        // The counter goes up only for searches that actually start.
                        fragment.viewModel.searchCounter.update { it + 1 }
                        fragment.startSearch(fragment.buildRequestParams(), fragment.createSearchOptions(true))
                    } else {
                        // show the erroneous input instead of searching
                        KeyboardHelper.hide(fragment.view)
                        ScrollHelper.scrollToError(fragment.requestForm, fragment.mScrollView)
                    }
                }
            }
        }
    }
}
