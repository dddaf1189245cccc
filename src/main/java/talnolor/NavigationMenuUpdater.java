package talnolor;

import de.talnolor.app.menu.entries.NavigationMenuEntry;
import de.talnolor.app.menu.entries.PendingEntryChange;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the changes to a navigation menu's entries until they are applied.
 */
public final class NavigationMenuUpdater {
    public final List<PendingEntryChange> pendingChanges = new ArrayList<>();

    /**
     * Applies the pending changes to the entries in the order they were made, then forgets them.
     */
    public void applyChanges(List<NavigationMenuEntry> entries) {
        for (PendingEntryChange change : pendingChanges) {
            if (change.type == 1) {
                entries.add(change.entry);
            } else if (change.type == 2) {
                entries.remove(change.entry);
            }
        }
        pendingChanges.clear();
    }
}
