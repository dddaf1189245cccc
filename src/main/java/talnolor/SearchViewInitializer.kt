/*
 * Callback run with a CustomSearchView: it attaches a new SearchViewHelper to the search bar only
 * when none exists yet, always calls e(), and when i is true un-iconifies and focuses the view.
 */
package talnolor

import com.swmansion.rnscreens.CustomSearchView
import com.swmansion.rnscreens.SearchBarView

class SearchViewInitializer(
    val searchBarView: SearchBarView
) : Function1<CustomSearchView, Unit> {
    override fun invoke(customSearchView: CustomSearchView) {
        if (searchBarView.k == null) {
            val _helper = SearchViewHelper().also {
                it.setSearchView(customSearchView)
            }
            searchBarView.k = _helper
        }

        searchBarView.e()

        if (searchBarView.i) {
            searchBarView.c()?.p?.let {
                it.isIconified = false
                it.requestFocusFromTouch()
            }
        }
    }
}
