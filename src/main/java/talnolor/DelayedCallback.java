/*
 * Passes an int to an entry's listener when run; the listener is read at run time, so one cleared
 * before then is skipped.
 */
package talnolor;

public final class DelayedCallback implements Runnable {
    public final ThemeDispatcher.Entry holder;

    public final int value;

    public DelayedCallback(ThemeDispatcher.Entry entry, int value) {
        this.holder = entry;
        this.value = value;
    }

    @Override
    public final void run() {
        ThemeCache.Listener listener = this.holder.listener;
        if (listener != null) {
            listener.onChanged(this.value);
        }
    }
}
