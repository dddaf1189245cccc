/*
 * Layout listener that resizes and shifts the search view's suggestion dropdown whenever the view
 * lays out. It reads the width of x, the left padding of r and the padding of the dropdown
 * background. From these it sets the dropdown's horizontal offset and width so the dropdown lines
 * up with those views.
 */
package talnolor;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.R;
import androidx.appcompat.widget.SearchView;

public final class SearchViewLayoutListener implements View.OnLayoutChangeListener {
    public final SearchView searchView;

    public SearchViewLayoutListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        SearchView searchView2 = this.searchView;
        int width = searchView2.x.getWidth();
        boolean z = true;
        int i9 = 1;
        // Does nothing until x is wider than 1 pixel, which skips zero-width layouts.
        if (width > 1) {
            Resources resources = searchView2.getContext().getResources();
            int paddingLeft = searchView2.r.getPaddingLeft();
            Rect rect = new Rect();
            boolean checkReflection = WindowInsetsHelper.checkReflection;
            if (searchView2.getLayoutDirection() != 1) {
                z = false;
            }
            int i10 = 0;
            // When O is set, extra room is reserved for an item icon plus its text padding.
            if (searchView2.O) {
                int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_icon_width);
                i10 = resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_text_padding_left) + dimensionPixelSize;
            }
            AutoCompleteTextView autoCompleteTextView = searchView2.p;
            autoCompleteTextView.getDropDownBackground().getPadding(rect);
            // Left to right, the offset is r's left padding minus the background's left padding
            // and icon room: padding 16, rect.left 4 and icon room 0 give 12. Right to left, the
            // offset only cancels the background's left padding.
            if (!z) {
                i9 = paddingLeft - (rect.left + i10);
            } else {
                i9 = -rect.left;
            }
            autoCompleteTextView.setDropDownHorizontalOffset(i9);
            // The width is x's width plus both background paddings plus icon room, minus r's left
            // padding: 300 + 4 + 4 + 0 - 16 gives 292.
            autoCompleteTextView.setDropDownWidth((((rect.left + searchView2.x.getWidth()) + rect.right) + i10) - paddingLeft);
        }
    }
}
