/*
 * Composable body that draws a clickable icon with a text label and hands clicks to the stored
 * callback. Compose calls invoke with the composer and a change-flags integer.
 */
package talnolor;

public final class ButtonBarComposable implements TwoArgFunction {
    public final Painter painter;
    public final String label;
    public final NoArgFunction<Unit> onClick;

    public ButtonBarComposable(NoArgFunction<Unit> noArgFunction, Painter painter, String str) {
        this.painter = painter;
        this.label = str;
        this.onClick = noArgFunction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the low two flag bits equal 2 and the composer allows skipping, the earlier output
        // is kept and the icon is not redrawn.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            TextFieldKt.clickableIconWithLabel(this.painter, 2f, 6f, this.label, this.onClick, composer, 432, 0);
        }
        return Unit.INSTANCE;
    }
}
