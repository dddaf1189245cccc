/*
 * Function that unboxes its numeric argument but ignores it, returning the height from screen.s()
 * as a boxed Float.
 */
package talnolor;

public final class ScreenHeightProvider implements UnaryFunction {
    public final com.swmansion.rnscreens.c screen;

    public ScreenHeightProvider(com.swmansion.rnscreens.c screen) {
        this.screen = screen;
    }

    @Override
    public final Object invoke(Object value) {
        ((Number) value).intValue();
        float height = (float) this.screen.s().getHeight();
        return height;
    }
}
