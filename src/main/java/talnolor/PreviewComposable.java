/*
 * Compose lambda for a preview that draws a list item box with a headline preview when visible,
 * and nothing otherwise.
 */
package talnolor;

public final class PreviewComposable implements TwoArgFunction {
    public final boolean visible;

    public PreviewComposable(boolean visible) {
        this.visible = visible;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeContext composer = (ComposeContext) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two flag bits equal 2 and the composer can skip, the whole group is skipped
        // and nothing is drawn.
        if ((intValue & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else if (this.visible) {
            ListItemComponents.ListItemBox(null, null, HeadlinePreviews.HEADLINE_PREVIEW, composer, 384, 3);
        }
        return UnitResult.INSTANCE;
    }
}
