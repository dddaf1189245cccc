/*
 * Stores a BoxScope, a text and click content, then replays them into
 * ConnectionComposablesKt.ClickableLabel with a given Composer. It ignores the Integer argument
 * and returns Unit.
 */
package talnolor;

public final class TextFieldCall implements TwoArgFunction {

    public final BoxScope state;
    public final String text;
    public final NoArgFunction content;
    public final int value;

    public TextFieldCall(BoxScope boxScope, String str, NoArgFunction content, int i) {
        this.state = boxScope;
        this.text = str;
        this.content = content;
        this.value = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The stored value gets its lowest bit set before mixing, so 2 becomes 3.
        ConnectionComposablesKt.ClickableLabel(this.state, this.text, this.content, composer,  BitMixer.mixBits(this.value | 1));
        return Unit.INSTANCE;
    }
}
