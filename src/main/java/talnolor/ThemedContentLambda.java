/*
 * Composable lambda that shows the top bar config's title as text, or skips its group when Compose
 * allows it.
 */
package talnolor;

public final class ThemedContentLambda implements TwoArgFunction {
    public final TopBarConfig theme;

    public ThemedContentLambda(TopBarConfig topBarConfig) {
        this.theme = topBarConfig;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The group is skipped only when the low two bits of the flags equal 2 and the composer is
        // skipping; for example flags 6 give 6 & 3 = 2.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            TextComposable.Text(this.theme.title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        } else {
            composer.skipToGroupEnding();
        }
        return Unit.INSTANCE;
    }
}
