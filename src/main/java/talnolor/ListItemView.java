/*
 * A contract for list item views: setters for primary, secondary and value text, hint, selection,
 * enabled state and visibility, plus access to the underlying Android View.
 */
package talnolor;

import android.view.View;

public interface ListItemView {
    void setSecondaryText(CharSequence text);

    void setPrimaryText(CharSequence text);

    void setValueText(String text);

    void setSelected(boolean selected);

    void setHint(String hint);

    View getView();

    int getVisibility();

    void setEnabled(boolean enabled);

    void setVisibility(int visibility);
}
