/*
 * Captured arguments for one ListItemInteract call, replayed each time the composition invokes
 * this object with a composer. The constructor stores every argument in a final field, and invoke
 * forwards them in the same order, adding the composer and recomputed changed flags.
 */
package talnolor;

import androidx.compose.ui.Modifier;

import java.util.List;

public final class ListItemContent implements TwoArgFunction {
    public final Modifier modifier;
    public final IconVariant iconVariant;
    public final IconPainter icon;
    public final String title;
    public final CharSequence subtitle;
    public final String info;
    public final CharSequence infoDescription;
    public final String badge;
    public final IconPainter trailingIcon;
    public final MessageIconVariant messageIconVariant;
    public final IconStyle iconStyle;
    public final boolean enabled;
    public final List messages;
    public final boolean selected;
    public final ButtonColorSet buttonColors;
    public final NoArgFunction onClick;
    /**
     * First changed-flag mask; invoke ORs in 1 before passing it through
     * BitMixer.updateChangedFlags.
     */
    public final int changed;
    /**
     * Second changed-flag mask; it goes through BitMixer.updateChangedFlags without the forced low
     * bit.
     */
    public final int changed1;
    /**
     * Defaults mask, forwarded to ListItemInteract unchanged.
     */
    public final int defaults;

    public ListItemContent(Modifier modifier, IconVariant iconVariant, IconPainter icon, String title, CharSequence subtitle, String info, CharSequence infoDescription, String badge, IconPainter trailingIcon, MessageIconVariant messageIconVariant, IconStyle iconStyle, boolean enabled, List messages, boolean selected, ButtonColorSet buttonColors, NoArgFunction onClick, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.iconVariant = iconVariant;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.info = info;
        this.infoDescription = infoDescription;
        this.badge = badge;
        this.trailingIcon = trailingIcon;
        this.messageIconVariant = messageIconVariant;
        this.iconStyle = iconStyle;
        this.enabled = enabled;
        this.messages = messages;
        this.selected = selected;
        this.buttonColors = buttonColors;
        this.onClick = onClick;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is cast to Integer, so any other type there throws
        // ClassCastException before anything renders.
        UiComposer composer = (UiComposer) obj;
        ((Integer) obj2).intValue();
        // Only the first mask gets bit 0 forced on, so a stored 0 enters as 1 while a stored 0 in
        // changed1 stays 0.
        int flags = BitMixer.updateChangedFlags(this.changed | 1);
        int flags1 = BitMixer.updateChangedFlags(this.changed1);
        NoArgFunction noArgFunction = this.onClick;
        int defaults = this.defaults;
        ListItemInteractKt.ListItemInteract(this.modifier, this.iconVariant, this.icon, this.title, this.subtitle, this.info, this.infoDescription, this.badge, this.trailingIcon, this.messageIconVariant, this.iconStyle, this.enabled, this.messages, this.selected, this.buttonColors, noArgFunction, composer, flags, flags1, defaults);
        return UnitValue.INSTANCE;
    }
}
