/*
 * Callback that calls shutdown on the held MainMapScreen and returns Unit.
 */
package talnolor;

public final class ShutdownAction implements Function0 {
    public final MainMapScreen service;

    @Override
    public final Object invoke() {
        this.service.shutdown();
        return Unit.INSTANCE;
    }

    public ShutdownAction(MainMapScreen mainMapScreen) {
        this.service = mainMapScreen;
    }
}
