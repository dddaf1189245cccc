/*
 * Restart callback that runs the Chip composable again with the label, background color and
 * padding captured at creation.
 */
package talnolor;

public final class ComposeRenderer2 implements Function2 {
    public final String $label;
    public final long $backgroundColor;
    public final float $padding;
    public final int $$changed;

    public ComposeRenderer2(String str, long j, float f, int i) {
        this.$label = str;
        this.$backgroundColor = j;
        this.$padding = f;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR-ing 1 sets the lowest flag bit before updateChangedFlags adjusts the flags for this
        // call. For example, a captured 4 is passed in as 5.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Signet.Chip(this.$label, this.$backgroundColor, this.$padding, composer, i);
        return Unit.INSTANCE;
    }
}
