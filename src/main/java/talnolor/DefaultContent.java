/*
 * Draws an empty navigation bar through NavBarComposables.EmptyBar. When the low two bits of the
 * flags equal 2 and composer.h() is true, only composer.D() runs instead.
 */
package talnolor;

public final class DefaultContent implements TwoArgFunction {
    public static final DefaultContent INSTANCE = new DefaultContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.h()) {
            NavBarComposables.EmptyBar(composer, 0);
        } else {
            composer.D();
        }
        return Unit.INSTANCE;
    }
}
