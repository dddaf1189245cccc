/*
 * Clears the adapter's cache before notifying it, so the notified adapter finds the cache empty.
 */
package talnolor;

public final class ResetAdapterRunnable implements Runnable {
    public final ListAdapter adapter;

    public ResetAdapterRunnable(ListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run()
    {
        this.adapter.cache = null;
        this.adapter.notifyDataSetChanged();
    }
}
