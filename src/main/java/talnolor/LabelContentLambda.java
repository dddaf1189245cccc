/*
 * Composable content lambda that renders a label with the captured type, painter, text and index.
 */
package talnolor;

public final class LabelContentLambda implements TwoArgFunction {
    public final LabelType labelType;
    public final Painter painter;
    public final String text;
    public final int baseFlags;
    public final int index;

    public LabelContentLambda(LabelType labelType, Painter painter, String text, int baseFlags, int index) {
        this.labelType = labelType;
        this.painter = painter;
        this.text = text;
        this.baseFlags = baseFlags;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The second argument is unboxed and its value ignored; a null or non-Integer throws.
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Sets the lowest bit of baseFlags before mixing; for example, baseFlags 6 becomes 7.
        int k = BitMixer.mixBits(this.baseFlags | 1);
        LabelType labelType = this.labelType;
        LabelComposables.Label(labelType, this.painter, this.text, composer, k, this.index);
        return Unit.INSTANCE;
    }
}
