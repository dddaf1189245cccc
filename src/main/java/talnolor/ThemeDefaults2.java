/*
 * Singleton content style whose two composable getters each wrap their lookup in a composer group:
 * the shape is always the default content shape, and the colour is read from the current
 * contentColor composition local.
 */
package talnolor;

public final class ThemeDefaults2 implements ContentStyle {
    public static final ThemeDefaults2 instance = new ThemeDefaults2();

    @Override
    @ComposableFunction
    public final ContentShape contentShape(Composer composer) {
        composer.startGroup(-290975286);
        ContentShape shape = ContentShapes.DEFAULT;
        composer.endGroup();
        return shape;
    }

    @Override
    @ComposableFunction
    public final long contentColor(Composer composer) {
        composer.startGroup(-1844533201);
        long j = ((Color3) composer.consume(ContentLocals.contentColor)).value;
        composer.endGroup();
        return j;
    }
}
