package talnolor;

import android.view.View;

/**
 * View contract that form fields use to show text, error, selection, enabled state and visibility.
 */
public interface ListItemView {
    void setSecondaryText(CharSequence text);

    void setPrimaryText(CharSequence text);

    void setError(String error);

    void setSelected(boolean selected);

    void setHelperText(String text);

    View getView();

    int getVisibility();

    void setEnabled(boolean enabled);

    void setVisibility(int visibility);
}
