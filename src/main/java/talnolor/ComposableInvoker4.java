/*
 * A restart callback that runs EndpointRow again with the captured state, click handler and
 * subtitle when the composer calls it.
 */
package talnolor;

public final class ComposableInvoker4 implements TwoArgFunction {
    public final String $subtitle;
    public final int $$changed;
    public final TimeConfig $onClick;
    public final StartDestinationConfig $state;

    public ComposableInvoker4(StartDestinationConfig state, TimeConfig onClick, String subtitle, int $changed) {
        this.$state = state;
        this.$onClick = onClick;
        this.$subtitle = subtitle;
        this.$$changed = $changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The captured change flags get bit 0 set and go through BitMixer before they become the
        // new call's flags; the integer argument is not used.
        int $composer = BitMixer.mixBits(this.$$changed | 1);
        StartDestinationConfig state = this.$state;
        TimeConfig onClick = this.$onClick;
        String subtitle = this.$subtitle;
        int $changed = $composer;
        ConnectionDetailsKt2.EndpointRow(state, onClick, subtitle, composer, $changed);
        return Unit.INSTANCE;
    }
}
