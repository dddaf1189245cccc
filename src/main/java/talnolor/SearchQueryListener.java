/*
 * Forwards search view callbacks to the search bar as events. a() sends a query event and b()
 * sends a text event, and each event carries the bar's m field and its view id.
 */
package talnolor;

import androidx.appcompat.widget.SearchView;

import com.swmansion.rnscreens.SearchBarView;

public final class SearchQueryListener implements SearchView.k {
    public final SearchBarView searchBar;

    public SearchQueryListener(SearchBarView searchBarView) {
        this.searchBar = searchBarView;
    }

    @Override
    public final void a(String query) {
        SearchBarView searchBarView = this.searchBar;
        int surfaceId = searchBarView.m;
        int id = searchBarView.getId();
        searchBarView.d(new SearchBarQueryEvent(surfaceId, id, query));
    }

    @Override
    public final void b(String newText) {
        SearchBarView searchBarView = this.searchBar;
        int surfaceId = searchBarView.m;
        int id = searchBarView.getId();
        searchBarView.d(new SearchBarTextEvent(surfaceId, id, newText));
    }
}
