/*
 * One callback class serving two uses chosen by kind. Kind 0 turns a time value into a
 * CounterSecondsCollector for the booking view model and passes it to fu2.a. Any other kind sends
 * a picked location to the search fragment and moves on to the next via slot.
 */
package talnolor;

public final class ReactiveCallback implements UnaryFunction {
    public final int kind;
    public final Object target;

    public ReactiveCallback(int kind, Object obj) {
        this.kind = kind;
        target = obj;
    }

    @Override
    public final Object invoke(Object value) {

        switch (kind) {
                case 0:
                    TimeFormatValue t = (TimeFormatValue) value;
                    // A null value yields a null timestamp, which reaches the parser as null.
                    Long millis = TicketingUtils.parseInstantToMillis(t != null ? t.getTimestamp() : null);
                    return fu2.a(new BookingDetailsViewModel.CounterSecondsCollector(t, millis, (BookingDetailsViewModel) target, null));

                default:
                    de.talnolor.model.Location location = (de.talnolor.model.Location) value;
                    LocationSearchFragment fragment = (LocationSearchFragment) target;
                    fragment.sendResult(location, false);
                    // Selects the slot after the current one, so after slot 0 it selects slot 1.
                    ViaRequestNavigator.from(fragment).select(fragment.viaParams.position + 1);
                    return null;

            }
    }
}
