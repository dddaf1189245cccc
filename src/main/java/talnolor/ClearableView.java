/*
 * Contract for an object that can be cleared and exposes its backing Android View.
 */
package talnolor;

import android.view.View;

public interface ClearableView {
    void clear();

    View getView();
}
