/*
 * A restart callback that runs optionalIcon again with the captured painter and content function
 * when the composer calls it.
 */
package talnolor;

public final class RetainedComposeAction implements TwoArgFunction {
    public final int $$changed1;
    public final NoArgFunction $content;
    public final Painter $state;

    public RetainedComposeAction(Painter painterVar, NoArgFunction function0, int $changed) {
        this.$state = painterVar;
        this.$content = function0;
        this.$$changed1 = $changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The captured flags get bit 0 set and are mixed before they are reused for the new call.
        int $composer = BitMixer.mixBits(this.$$changed1 | 1);
        Painter painterVar = this.$state;
        NoArgFunction f = this.$content;
        int $changed1 = $composer;
        DateTimeSectionKt.optionalIcon(painterVar, f, composer, $changed1);
        return Unit.INSTANCE;
    }
}
