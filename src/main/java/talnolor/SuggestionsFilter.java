/*
 * Filters search suggestions against the adapter's search view. The query runs only while the view
 * and its window are both visible. Failures are logged and treated as no results. publishResults
 * swaps the adapter cursor only when a new non-null cursor arrives, so empty results leave the old
 * suggestions in place.
 */
package talnolor;

import android.database.Cursor;
import android.util.Log;
import android.widget.Filter;

public final class SuggestionsFilter extends Filter {
  public BaseCursorAdapter adapter;

  @Override
  public final CharSequence convertResultToString(Object resultValue) {
    return ((SearchSuggestionsAdapter) adapter).convertToString((Cursor) resultValue);
  }

  @Override
  public final FilterResults performFiltering(CharSequence constraint) {
    String query = constraint == null ? "" : constraint.toString();
    SearchSuggestionsAdapter suggestionsAdapter = ((SearchSuggestionsAdapter) adapter);
    Cursor cursor = null;
    // 0 is View.VISIBLE, so a hidden view or window produces empty results without querying.
    if (suggestionsAdapter.searchView.getVisibility() == 0 && suggestionsAdapter.searchView.getWindowVisibility() == 0) {
      try {
        SearchSuggestionsAdapter queryAdapter = (SearchSuggestionsAdapter) adapter;
        cursor = queryAdapter.querySuggestions(queryAdapter.searchable, query);

        if (cursor != null) {
          // Ensure the cursor has access to its content
          cursor.getCount();
        }
      } catch (RuntimeException e) {
        Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
        cursor = null;
      }
    }

    FilterResults results = new FilterResults();
    if (cursor != null) {
      results.count = cursor.getCount();
      results.values = cursor;
    } else {
      results.count = 0;
      results.values = null;
    }
    return results;
  }

  @Override
  public final void publishResults(CharSequence constraint, FilterResults results) {
    Cursor oldCursor = adapter.cursor;

    // The same cursor is not passed to changeCursor again, and null results keep the previous
    // cursor.
    if (results.values != null && results.values != oldCursor) {
      ((SearchSuggestionsAdapter) adapter).changeCursor((Cursor) results.values);
    }
  }
}
