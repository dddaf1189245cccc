/*
 * Defaults for sheets: a minimum and a maximum width, a shared tween, and rememberSheetState.
 * rememberSheetState remembers a factory keyed on SheetKey and passes it, with a saver holder, to
 * rememberSaveable, which returns the sheet state.
 */
package talnolor;

public final class SheetDefaults {
    public static final float SHEET_MIN_WIDTH;
    public static final float SHEET_MAX_WIDTH;
    public static final SheetCache<Float> sheetCache;

    public static final SheetState2 rememberSheetState(Composer $composer) {
        SheetValue initialValue = SheetValue.Closed;
        SheetKey key = SheetKey.INSTANCE;
        Object[] inputs = new Object[0];
        SheetPositionalKey key2 = new SheetPositionalKey(key);
        SheetHolder defaultSaver = SheetScope.DEFAULT;
        SheetHolder holder = new SheetHolder((TwoArgFunction) SheetDefaultsFactory.INSTANCE, (UnaryFunction) key2);
        // A new SheetRecomposer factory is created only when the key changed or nothing is
        // remembered yet, so recompositions reuse the same factory.
        boolean changed = $composer.changed(key);
        Object current = $composer.rememberedValue();
        if (changed || current == Composer.Companion.Empty) {
            current = new SheetRecomposer(key);
            $composer.updateRememberedValue(current);
        }
        return (SheetState2) SheetComposeSupport.rememberSaveable(inputs, holder, (NoArgFunction) current, $composer, 0, 4);
    }

    static {
        SHEET_MIN_WIDTH = (float) 56;
        SHEET_MAX_WIDTH = (float) 400;
        // The tween is built once at class load, with 256 as its first argument.
        sheetCache = FlowFactories.createTween(256, 0, null, 6);
    }
}
