package talnolor;

/**
 * The options screen's reset action: every option of the screen goes back to its default.
 */
public final class PostedUpdateRunnable implements Runnable {
    public final OptionsFragment<?> owner;

    public PostedUpdateRunnable(OptionsFragment<?> owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.scheduleResetReload();
    }
}
