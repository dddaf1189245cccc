/*
 * Shutdown hook that stops the controller held by the service holder's registry whenever shutdown
 * is called.
 */
package talnolor;

public final class ShutdownCallback implements ShutdownHook {
    public final ServiceHolder holder;

    public ShutdownCallback(ServiceHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void shutdown() {
        int stability = ServiceHolder.STABILITY;
        this.holder.registry.getController().stop();
    }
}
