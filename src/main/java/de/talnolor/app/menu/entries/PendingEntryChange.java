package de.talnolor.app.menu.entries;

/**
 * A change to a navigation menu that waits until the provider applies its pending changes: the
 * entry is added (type 1) or removed (type 2).
 */
public final class PendingEntryChange {
    public final NavigationMenuEntry entry;
    public final int type;

    public PendingEntryChange(NavigationMenuEntry entry, int type) {
        this.entry = entry;
        this.type = type;
    }
}
