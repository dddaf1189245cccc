/*
 * Holds a search view with its icon and tint color, and looks up the view's text field by the
 * AppCompat search_src_text id.
 */
package talnolor;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.R;

import com.swmansion.rnscreens.CustomSearchView;

public final class SearchViewHelper {
    public Drawable icon;
    public CustomSearchView searchView;
    public Integer tintColor;

    public final EditText findSearchEditText() {
        View viewFindViewById = this.searchView.findViewById(R.id.search_src_text);
        // Returns null if no view has that id or it is not an EditText; searchView must be set
        // first.
        if (viewFindViewById instanceof EditText) {
            return (EditText) viewFindViewById;
        }
        return null;
    }
}
