package de.talnolor.app.menu.adapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import de.talnolor.app.menu.entries.NavigationMenuEntry;

/**
 * Holds the entries of the side drawer for the whole process, so they are built once and shared by
 * every drawer. Observers are held weakly and told of each new entry list.
 */
public final class DrawerEntryHolder {
    private static final DrawerEntryHolder INSTANCE = new DrawerEntryHolder();

    /**
     * Observers of the entry list; cleared references are pruned when the list changes.
     */
    public final CopyOnWriteArrayList<WeakReference<EntryListObserver>> entryListObservers = new CopyOnWriteArrayList<>();

    private List<NavigationMenuEntry> entries = new ArrayList<>();
    private boolean hasConfigEntries = false;

    private DrawerEntryHolder() {
    }

    public static DrawerEntryHolder getInstance() {
        return INSTANCE;
    }

    public List<NavigationMenuEntry> getEntries() {
        return entries;
    }

    public void setEntries(List<NavigationMenuEntry> entries) {
        this.entries = new ArrayList<>(entries);
        for (WeakReference<EntryListObserver> reference : entryListObservers) {
            EntryListObserver observer = reference.get();
            if (observer != null) {
                observer.onEntryListChanged(this.entries);
            } else {
                entryListObservers.remove(reference);
            }
        }
    }

    /**
     * Whether the entries of the menu configuration have been added already.
     */
    public boolean hasConfigEntries() {
        return hasConfigEntries;
    }

    public void setHasConfigEntries(boolean hasConfigEntries) {
        this.hasConfigEntries = hasConfigEntries;
    }

    public void addEntryListObserver(EntryListObserver observer) {
        entryListObservers.add(new WeakReference<>(observer));
    }

    /**
     * Is told when the holder gets a new list of entries.
     */
    public interface EntryListObserver {
        void onEntryListChanged(List<NavigationMenuEntry> entries);
    }
}
