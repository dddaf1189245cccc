/*
 * Composable callback that renders the owner fragment's picker content for the captured state. It
 * always passes mixBits(1) because the constructor's changed argument is not stored.
 */
package talnolor;

public final class DateTimePickerContentLambda implements Function22 {
    public final DateTimePickerFragment owner;
    public final ComposeState state;

    public DateTimePickerContentLambda(DateTimePickerFragment owner, ComposeState state, int changed) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composer, Object o) {
        int mixedChanged = BitMixer.mixBits(1);
        ComposeState state = this.state;
        owner.pickerContent(state, (Composer) composer, mixedChanged);
        return Unit.INSTANCE;
    }
}
