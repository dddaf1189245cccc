package talnolor;

/**
 * Empty start, pause, resume and stop, for callers that only need some of them.
 */
public class NoOpStateCallbacks implements StateCallbacks {
    @Override
    public void start() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void stop() {
    }
}
