/*
 * Modifier node whose handler writes its current text into the given semantics scope, under the
 * text key, on each call.
 */
package talnolor;

public final class SemanticsTextNode extends androidx.compose.ui.d.c implements PointerInputHandler2 {
    public String text;

    @Override
    public final void onPointerEvent(SemanticsScope scope) {
        String value = this.text;
        KProperty<Object>[] properties = SemanticsHelper.properties;
        SemanticsPropertyKey textKey = SemanticsProperties.textKey;
        KProperty<Object> property = SemanticsHelper.properties[13];
        scope.set(textKey, value);
    }
}
