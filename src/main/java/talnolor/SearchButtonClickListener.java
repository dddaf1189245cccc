/*
 * Click listener that reads the button's search listener at click time rather than at
 * construction, then calls its onSearch; when no listener is set, the click does nothing.
 */
package talnolor;

import android.view.View;

import de.talnolor.ui.view.OnlineOfflineSearchButton;

public final class SearchButtonClickListener implements View.OnClickListener {
    public final OnlineOfflineSearchButton button;

    public SearchButtonClickListener(OnlineOfflineSearchButton onlineOfflineSearchButton) {
        this.button = onlineOfflineSearchButton;
    }

    @Override
    public final void onClick(View view) {
        OnlineOfflineSearchButton.OnSearchListener onSearchListener = this.button.searchListener;
        if (onSearchListener != null) {
            onSearchListener.onSearch();
        }
    }
}
