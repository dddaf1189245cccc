/*
 * Listener told when the item list changes, receiving the new list of items.
 */
package talnolor;

import java.util.List;

public interface SeparatorItemsListener extends ListItemsBase {
    void onItemsChanged(List<? extends ListItem<?>> items);
}
