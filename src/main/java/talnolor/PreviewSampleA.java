/*
 * Stateless singleton composable body: it skips when the low two bits of its flags equal 2 and the
 * composer can skip, and otherwise renders ContentSlotHelperKt.preview.
 */
package talnolor;

public final class PreviewSampleA implements TwoArgFunction {
    public static final PreviewSampleA instance = new PreviewSampleA();

    @Override
    public final Object invoke(Object p1, Object p2) {
        ComposeContext composer = (ComposeContext) p1;
        if ((((Number) p2).intValue() & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else ContentSlotHelperKt.preview(composer, 0);
        return UnitValue.INSTANCE;
    }
}
