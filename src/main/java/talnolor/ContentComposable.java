/*
 * Composable lambda that places a DebugContentLambda, built with the stored variant, inside
 * FrameComponents.Frame. It runs only composer.D() when the low two bits of its second argument
 * are 2 and composer.h() is true.
 */
package talnolor;

public final class ContentComposable implements h46 {
    public final int variant;

    public ContentComposable(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        uy1 composer = (uy1) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer.h()) {
            composer.D();
        } else {
            FrameComponents.Frame(null, jq1.b(1524513425, new DebugContentLambda(this.variant), composer), composer, 48, 1);
        }
        return ghi.a;
    }
}
