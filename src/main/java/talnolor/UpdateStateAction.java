/*
 * Moves the LocalDate held in the state forward by one day, then passes the updated value to the
 * callback. Because the state is written first, the callback receives the same value that readers
 * of the state now see.
 */
package talnolor;

import kotlinx.datetime.LocalDate;

public final class UpdateStateAction implements NoArgFunction {
    public final MutableState $state;
    public final UnaryFunction $callback;

    public UpdateStateAction(final UnaryFunction callback, final MutableState state) {
        this.$callback = callback;
        this.$state = state;
    }

    @Override
    public final Object invoke() {
        $state.setValue(DateOps.plus((LocalDate) $state.getValue(), 1, TimeUnits.DAY));
        $callback.invoke($state.getValue());
        return Unit.INSTANCE;
    }
}
