/*
 * Wraps a ContentUpdater as a two-argument function that calls update with the given Composer.
 */
package talnolor;

public final class FlaggedLambda implements TwoArgFunction {
    public final int $$changed;
    public final ContentUpdater target;

    public FlaggedLambda(ContentUpdater contentUpdater, int i) {
        this.target = contentUpdater;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Sets the lowest bit of $$changed before building the value, so 4 becomes 5; the Integer
        // argument is unboxed and otherwise ignored.
        this.target.update(composer, AdFormat3.buildSessionAd(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
