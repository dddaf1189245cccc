/*
 * Binds a box scope, a composable content lambda and a changed-flags int, and on each invoke
 * passes them with the Composer to instructionSheet, returning Unit.
 */
package talnolor;

public final class ContentInvoker4 implements TwoArgFunction {
    public final int $$changed;
    public final ComposableLambda2 $content;
    public final BoxScope $this_InstructionSheet;

    public ContentInvoker4(BoxScope boxScope, ComposableLambda2 composableLambda2, int i) {
        this.$this_InstructionSheet = boxScope;
        this.$content = composableLambda2;
        this.$$changed = i;
    }

    @Override // talnolor.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The stored flags are ORed with 1 before mixBits, e.g. 4 becomes 5 and 5 stays 5.
        InstructionContentKt.instructionSheet(this.$this_InstructionSheet, this.$content, composer, ChangedFlagsKt.mixBits(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
