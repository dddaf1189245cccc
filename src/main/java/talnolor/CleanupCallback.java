/*
 * Cleanup action that, when run, clears the target held by the owner's delegate.
 */
package talnolor;

public final class CleanupCallback implements Cleanup {
    public final ConfigOwner owner;

    public CleanupCallback(ConfigOwner configOwner) {
        this.owner = configOwner;
    }

    @Override
    public final void run() {
        this.owner.delegate.getTarget().clear();
    }
}
