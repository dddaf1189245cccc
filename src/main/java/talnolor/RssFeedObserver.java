/*
 * Watches RSS update states and reacts only to Finished. On Finished it fetches the paged items
 * LiveData from the repository's DAO and observes it with a BottomNavEntriesObserver, using the
 * fragment's isoParser as the lifecycle owner. Each Finished state registers one more observer on
 * the LiveData returned by that call.
 */
package talnolor;

import androidx.lifecycle.LiveData;
import de.talnolor.data.rss.RssRepository;
import de.talnolor.data.rss.RssUpdateState;

public final class RssFeedObserver implements ValueObserver {
    public final RssRepository repository;
    public final BottomNavFragment fragment;

    public RssFeedObserver(RssRepository repository, BottomNavFragment bottomNavFragment) {
        this.repository = repository;
        this.fragment = bottomNavFragment;
    }

    @Override
    public final void onChanged(Object o) {
        RssUpdateState state = (RssUpdateState) o;
        if (state instanceof RssUpdateState.Finished) {
            LiveData<Integer> entries = this.repository.getRssDao().pagedItems();
            BottomNavFragment bottomNavFragment = this.fragment;
            entries.observe(bottomNavFragment.isoParser, new BottomNavEntriesObserver(entries, bottomNavFragment));
        }
    }
}
