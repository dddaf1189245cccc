/*
 * Back handling for a search view: passes true to BaseCallback and, on back, collapses the view
 * with setIconified(true).
 */
package talnolor;

import com.swmansion.rnscreens.CustomSearchView;

public final class SearchBackHandler extends BaseCallback {
    public final CustomSearchView searchView;

    public SearchBackHandler(CustomSearchView searchView) {
        super(true);
        this.searchView = searchView;
    }

    @Override
    public final void handleBack() {
        this.searchView.setIconified(true);
    }
}
