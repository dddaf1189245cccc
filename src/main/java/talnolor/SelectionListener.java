/*
 * Declares a per-position selection query and a setter for the selected state.
 */
package talnolor;

public interface SelectionListener {
    boolean isSelectedAt(int position);

    void setSelectedState(boolean isSelected);
}
