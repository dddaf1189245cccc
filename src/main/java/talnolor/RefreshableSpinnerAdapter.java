/*
 * SpinnerAdapter that can apply a theme and report the theme used for its drop-down views.
 */
package talnolor;

import android.content.res.Resources;
import android.widget.SpinnerAdapter;

public interface RefreshableSpinnerAdapter extends SpinnerAdapter {
    void applyTheme();

    Resources.Theme getDropDownViewTheme();
}
