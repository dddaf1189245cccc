/*
 * No-argument function whose body is chosen by kind. Kind 0 yields a screen tag for a booking
 * fragment, and any other kind yields a copy of a request's parameter map.
 */
package talnolor;

public final class LazyTextSupplier implements NoArgFunction {
    // selects which of the two bodies runs
    public final int kind;
    public final Object source;

    public LazyTextSupplier(int kind, Object constraintsBuilder) {
        this.kind = kind;
        this.source = constraintsBuilder;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                BaseBookingFragment fragment = (BaseBookingFragment) source;

                // This default is returned when there is no navigation, no current screen or no
                // tag on that screen.
                String fromContext = "Booking";
                ViewNavigation navigation = ViaRequestNavigator.of(fragment);
                if (navigation != null) {
                    MoreScreenAction2 screen = navigation.getCurrentScreen();
                    if (screen != null) {
                        String tag = screen.getTag();
                        if (tag != null) {
                            return tag;
                        }
                    }
                }
                return fromContext;
            default:
                // Every kind other than 0 lands here, so source must then be a
                // ConnectionRequestParams.
                return ConnectionRequestParams.buildParamMapCopy((ConnectionRequestParams) source);
        }
    }
}
