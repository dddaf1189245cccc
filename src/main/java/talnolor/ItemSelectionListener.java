package talnolor;

/**
 * Callback for a selected item.
 */
public interface ItemSelectionListener {
    void onItemSelected(LocalTime2 selectedItems);
}
