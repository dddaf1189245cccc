/*
 * A composable callback that shows SegmentedContent with the captured modifier, model, variant and
 * defaults. The constructor's changed argument is dropped.
 */
package talnolor;

public final class SegmentedContentLambda implements BinaryFunction {
    public final androidx.compose.ui.d modifier;
    public final SegmentModel model;
    public final SegmentStyles.Variant variant;
    public final int defaults;

    public SegmentedContentLambda(androidx.compose.ui.d modifier, SegmentModel model, SegmentStyles.Variant variant, int changed, int defaults) {
        this.modifier = modifier;
        this.model = model;
        this.variant = variant;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        ComposeContext composer = (ComposeContext) o;
        ((Integer) o1).getClass();
        // Flags always come from ComposeFlags.update(65), not from the incoming value, while
        // defaults is passed through unchanged.
        int flags = ComposeFlags.update(65);
        SegmentStyles.Variant variant = this.variant;
        int defaults = this.defaults;
        SegmentedContent.show(this.modifier, model, variant, composer, flags, defaults);
        return Unit.a;
    }
}
