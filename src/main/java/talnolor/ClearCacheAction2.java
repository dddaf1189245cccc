/*
 * No-argument callback that runs execute on the ViaRequestNavigator of the held fragment and
 * returns Unit.
 */
package talnolor;

public final class ClearCacheAction2 implements Function0 {
    public final IndividualTransportDetailsFragment target;

    @Override
    public final Object invoke() {
        IndividualTransportDetailsFragment fragment = this.target;
        // The navigator is looked up on each invocation rather than once at construction.
        ViaRequestNavigator.of(fragment).execute();
        return Unit.INSTANCE;
    }

    public ClearCacheAction2(IndividualTransportDetailsFragment individualTransportDetailsFragment) {
        this.target = individualTransportDetailsFragment;
    }
}
