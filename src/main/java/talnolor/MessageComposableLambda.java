/*
 * Composable callback that re-invokes MessageComposables.message with the arguments captured at
 * construction. It keeps the modifier, texts, images, icon variant, content data and the caller's
 * change and default flags, and on each invoke forwards them with derived change flags to redraw
 * the message.
 */
package talnolor;

public final class MessageComposableLambda implements TwoArgFunction
{
    public final MessageIconVariant variant;
    public final androidx.compose.ui.d modifier;
    public final String title;
    public final String text;
    public final MessageImage backgroundPainter;
    public final MessageImage iconPainter;
    public final String secondaryText;
    public final MessageContent messageContentData;
    /**
     * Caller's change flags; invoke sets bit 0x1 before mixing.
     */
    public final int changed;
    /**
     * Default-argument mask passed through unchanged.
     */
    public final int defaults;

    /**
     * Parameter order differs from field declaration order; invoke passes values in this
     * constructor order.
     */
    public MessageComposableLambda(final androidx.compose.ui.d modifier, final String title, final MessageImage iconPainter, final MessageImage backgroundPainter, final MessageIconVariant variant, final String text, final String secondaryText, final MessageContent messageContentData, final int changed, final int defaults) {
        this.modifier = modifier;
        this.title = title;
        this.iconPainter = iconPainter;
        this.backgroundPainter = backgroundPainter;
        this.variant = variant;
        this.text = text;
        this.secondaryText = secondaryText;
        this.messageContentData = messageContentData;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, final Object n) {
        Composer composer2 = (Composer)composer;
        ((Integer)n).getClass();
        // For changed 0x6 the value given to mixBits is 0x7; bit 0x1 is always set.
        final int updateChangedFlags = BitMixer.mixBits(this.changed | 0x1);
        final MessageContent messageContentData = this.messageContentData;
        int i = this.defaults;
        // Arguments follow the constructor's order, with the composer and mixed flags before
        // defaults.
        MessageComposables.message(this.modifier, this.title, this.iconPainter, this.backgroundPainter, this.variant, this.text, this.secondaryText, messageContentData, composer2, updateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
