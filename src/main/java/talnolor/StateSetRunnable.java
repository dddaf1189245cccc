package talnolor;

/**
 * Sets the owner's target enabled or disabled when run. The target is read at run time, not when
 * the runnable is built.
 */
public final class StateSetRunnable implements Runnable {
    public final ToggleController owner;
    public final boolean enabled;

    public StateSetRunnable(ToggleController owner, boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        this.owner.target.setEnabled(this.enabled);
    }
}
