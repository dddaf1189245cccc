/*
 * Stateless singleton composable body, wrapped as ComposeSamples.defaultPreview, that renders
 * ContentSlotHelperKt.preview unless its flags and the composer allow skipping.
 */
package talnolor;

public final class PreviewSampleD implements TwoArgFunction {
    public static final PreviewSampleD instance = new PreviewSampleD();

    @Override
    public final Object invoke(Object p1, Object p2) {
        ComposeContext composer = (ComposeContext) p1;
        if ((((Number) p2).intValue() & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else ContentSlotHelperKt.preview(composer, 0);
        return UnitValue.INSTANCE;
    }
}
