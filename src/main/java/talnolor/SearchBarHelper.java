/*
 * Sets a search bar's left and right handwriting bounds offsets, with the top and bottom offsets
 * fixed at zero.
 */
package talnolor;

import com.google.android.material.search.SearchBar;

public final class SearchBarHelper {
    public static void setHandwritingOffsets(final SearchBar searchBar, final float left, final float right) {
        searchBar.setHandwritingBoundsOffsets(left, 0.0f, right, 0.0f);
    }
}
