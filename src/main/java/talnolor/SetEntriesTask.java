package talnolor;

import java.util.List;

import androidx.lifecycle.LiveData;
import de.talnolor.app.menu.entries.NavigationMenuEntry;
import de.talnolor.ui.bottomnavigation.BottomNavigationBar;

/**
 * Swaps the entries of a bottom navigation bar on the UI thread: the bar stops observing its old
 * entries, observes the new ones while it is attached, and builds its tabs from their current value.
 */
public final class SetEntriesTask implements Runnable {
    public final BottomNavigationBar bar;
    public final LiveData<List<NavigationMenuEntry>> entries;

    public SetEntriesTask(BottomNavigationBar bar, LiveData<List<NavigationMenuEntry>> entries) {
        this.bar = bar;
        this.entries = entries;
    }

    @Override
    public void run() {
        if (bar.entries != null) {
            bar.entries.removeObserver(bar.entriesObserver);
        }
        bar.entries = entries;
        if (entries == null) {
            return;
        }
        // Observing while detached is left to onAttachedToWindow, as the bar does itself.
        if (bar.isAttachedToWindow()) {
            entries.observeForever(bar.entriesObserver);
        } else {
            bar.entriesObserver.onChanged(entries.getValue());
        }
    }
}
