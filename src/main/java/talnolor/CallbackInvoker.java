/*
 * Stores the arguments of one CardComposables.Card call, including the label color as a raw long
 * and the call-to-action callback, and replays that call with the composer passed to invoke.
 */
package talnolor;

public final class CallbackInvoker implements TwoArgFunction {
    public final CardPainter $backgroundImage;
    public final String $callToActionDescription;
    public final long $callToActionLabelColor;
    public final MessageIconVariant $badgeIcon;
    public final String $content;
    public final CardPainter $callToActionPainter;
    public final String $callToActionLabelContentDescription;
    public final NoArgFunction $onCallToAction;
    /**
     * The only mask this invoker carries; invoke sets its bit 0, so 0 becomes 1, and hands the
     * BitMixer.mixBits result to Card as the last argument.
     */
    public final int $$changed;

    public CallbackInvoker(CardPainter painter, String str, long j, MessageIconVariant messageIconVariant, String str2, CardPainter painter2, String str3, NoArgFunction noArgFunction, int i) {
        this.$backgroundImage = painter;
        this.$callToActionDescription = str;
        this.$callToActionLabelColor = j;
        this.$badgeIcon = messageIconVariant;
        this.$content = str2;
        this.$callToActionPainter = painter2;
        this.$callToActionLabelContentDescription = str3;
        this.$onCallToAction = noArgFunction;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A second argument that is not an Integer throws ClassCastException, even though its
        // value goes unused.
        UiComposer composer = (UiComposer) obj;
        ((Integer) obj2).intValue();
        CardComposables.Card(this.$backgroundImage, this.$callToActionDescription, this.$callToActionLabelColor, this.$badgeIcon, this.$content, this.$callToActionPainter, this.$callToActionLabelContentDescription, this.$onCallToAction, composer, BitMixer.mixBits(this.$$changed | 1));
        return UnitValue.INSTANCE;
    }
}
