/*
 * Click handler for a custom search view: it passes the click to q0's onClick when q0 is non-null,
 * then calls r0.a().
 */
package talnolor;

import android.view.View;

import com.swmansion.rnscreens.CustomSearchView;

public final class SearchViewClickListener implements View.OnClickListener {
    public final CustomSearchView searchView;

    public SearchViewClickListener(CustomSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void onClick(View view) {
        CustomSearchView searchView = this.searchView;
        if (searchView.q0 != null) {
            searchView.q0.onClick(view);
        }
        // This runs whether or not q0 was set.
        searchView.r0.a();
    }
}
