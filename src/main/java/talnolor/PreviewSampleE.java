/*
 * Stateless singleton composable body: it renders ContentSlotHelperKt.preview, or skips to the
 * group end when its flags' low two bits are 2 and the composer can skip.
 */
package talnolor;

public final class PreviewSampleE implements TwoArgFunction {
    public static final PreviewSampleE instance = new PreviewSampleE();

    @Override
    public final Object invoke(Object p1, Object p2) {
        ComposeContext composer = (ComposeContext) p1;
        if ((((Number) p2).intValue() & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else ContentSlotHelperKt.preview(composer, 0);
        return UnitValue.INSTANCE;
    }
}
