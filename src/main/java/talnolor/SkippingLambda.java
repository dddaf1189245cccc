package talnolor;

public final class SkippingLambda implements TwoArgFunction {

    public static final SkippingLambda INSTANCE = new SkippingLambda();

    // Empty composable content: it only skips its group when nothing changed.
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = ((Number) changedObj).intValue();
        // Skips only when the low two changed bits equal 2 and the composer allows skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }

}
