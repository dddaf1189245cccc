/*
 * Composable body that shows a ConfigDropdown titled with the current
 * ConnectionListStopsPage.titleProperty and listing ConnectionSections.stationItems. The group is
 * skipped when the flags and the composer allow it.
 */
package talnolor;

public final class ComposeLambdaContent implements TwoArgFunction {
    public static final ComposeLambdaContent INSTANCE = new ComposeLambdaContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ConnectionSections.ConfigDropdown(null, (String) ConnectionListStopsPage.titleProperty.current(composer), ConnectionSections.stationItems, false, null, composer, 0, 25);
        }
        return Unit.INSTANCE;
    }
}
