/*
 * Captures the arguments of one TextContentComposables.textContent call as a two-argument function
 * taking a Composer and a boxed int. invoke forwards the captured box scope, text, items, selected
 * flag, hint, enabled flag and trailing content to textContent with the given composer, then
 * returns Unit.
 */
package talnolor;

import java.util.List;

public final class ComposeTextContent implements TwoArgFunction {
    public final uea boxScope;
    public final String text;
    public final List items;
    /**
     * Boxed, so null is forwarded to textContent as is.
     */
    public final Boolean selected;
    public final CharSequence hint;
    public final boolean enabled;
    public final UnaryFunction trailingContent;
    public final int changed;

    public ComposeTextContent(uea boxScope, String text, List items, Boolean selected, CharSequence hint, boolean enabled, UnaryFunction trailingContent, int changed) {
        this.boxScope = boxScope;
        this.text = text;
        this.items = items;
        this.selected = selected;
        this.hint = hint;
        this.enabled = enabled;
        this.trailingContent = trailingContent;
        this.changed = changed;
    }

    @Override
    public final Object invoke (Object obj0, Object arg1) {
        Composer composer = (Composer) obj0;
        ((Number) arg1).intValue();
        // Bit 0 is set on the captured flags before updateChangedFlags, so 0b110 becomes 0b111.
        // The int argument is only unboxed.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0b00000000000000000000000000000001);
        uea scope = this.boxScope;
        String text = this.text;
        List items = this.items;
        Boolean selected = this.selected;
        CharSequence hint = this.hint;
        boolean enabled = this.enabled;
        UnaryFunction trailingContent = this.trailingContent;
        TextContentComposables.textContent(scope, text, items, selected, hint, enabled, trailingContent, composer, changed);
        Unit result = Unit.a;
        return result;
    }
}
