/*
 * Callback that receives the LocalTime chosen in a selection.
 */
package talnolor;

import kotlinx.datetime.LocalTime;

public interface ItemSelectionListener {
    void onItemSelected(LocalTime selectedItems);
}
