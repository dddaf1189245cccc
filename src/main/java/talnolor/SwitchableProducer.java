/*
 * No-argument function chosen by kind. Kind 0 returns a fragment-result key built by prefixing a
 * MapFragment's config key; any other kind resets a station table filter's product mask to its
 * default and returns Unit.
 */
package talnolor;

public final class SwitchableProducer implements NoArgFunction {
    public final int kind;
    public final EventHost owner;

    public SwitchableProducer(EventHost baseFragment2, int kind) {
        this.kind = kind;
        this.owner = baseFragment2;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // owner must be a haf.MapFragment for kind 0, or the cast throws.
                return StringConcat.concat("de.talnolor.fragmentresultlistener.mapsettings:", (String) ((haf.MapFragment) owner).configKey.getValue());
            default:
                // For other kinds owner must be a StationTableFilterFragment.
                StationTableFilterViewModel viewModel = ((StationTableFilterFragment) owner).getViewModel();
                viewModel.productMaskState.setValue(viewModel.defaultProductMask);
                return Unit.INSTANCE;
        }
    }
}
