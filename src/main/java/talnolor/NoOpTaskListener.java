/*
 * Shared TaskScheduler callback whose cancel and onComplete both do nothing.
 */
package talnolor;

public final class NoOpTaskListener implements TaskScheduler.Callback {

    public static final NoOpTaskListener INSTANCE = new NoOpTaskListener();

    @Override
    public void cancel() {
    }

    @Override
    public void onComplete() {
    }
}
