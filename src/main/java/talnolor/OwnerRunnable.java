/*
 * Runnable that keeps the ConnectionHost passed to its constructor in a final field.
 */
package talnolor;

public final class OwnerRunnable implements Runnable {
    public final ConnectionHost owner;

    public OwnerRunnable(ConnectionHost connectionHost, boolean flag) {
        this.owner = connectionHost;
    }

    @Override // java.lang.Runnable
    public final void run() {
        throw null;
    }
}
