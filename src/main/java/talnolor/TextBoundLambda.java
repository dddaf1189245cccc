/*
 * Two-argument callback that renders TextBoundComposables.TextBound for the captured string, with
 * the composer it is given and wce.a(1).
 */
package talnolor;

public final class TextBoundLambda implements h46 {
    public final String context;

    public TextBoundLambda(String str, int i) {
        this.context = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        uy1 composer = (uy1) obj;
        ((Integer) obj2).getClass();
        int mixBits = wce.a(1);
        TextBoundComposables.TextBound(this.context, composer, mixBits);
        return ghi.a;
    }
}
