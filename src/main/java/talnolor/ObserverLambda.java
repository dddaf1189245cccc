/*
 * Wraps a ContentRenderer as a two-argument function that renders with the given Composer and a
 * value built from the constant 1, whatever int the constructor received.
 */
package talnolor;

public final class ObserverLambda implements TwoArgFunction {
    public final ContentRenderer owner;

    public ObserverLambda(ContentRenderer contentRenderer, int i) {
        this.owner = contentRenderer;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        this.owner.render(composer, AdFormat3.buildSessionAd(1));
        return Unit.INSTANCE;
    }
}
