/*
 * Captures every argument of one SignetComposables.optionalIconItem call so it can be replayed
 * later as a function of a composer and changed flags. On each invoke it casts the first argument
 * to Composer and calls optionalIconItem again with the stored values, returning Unit. The stored
 * changed word has bit 0 set before it goes through BitMixer.mixBits, changed1 is mixed without
 * that change, and defaultFlags is passed as it is.
 */
package talnolor;

public final class ComposableWrapper implements TwoArgFunction {

    public final androidx.compose.ui.d modifier;
    public final ItemStyle style;
    public final String title;
    public final String subtitle;
    public final String description;
    public final String contentDescription;
    public final AnnotatedText annotatedText;
    public final TwoArgFunction trailingContent;
    public final ItemStyle secondaryStyle;
    public final Color3 color;
    public final boolean enabled;
    public final TimeConfig timeConfig;
    public final ItemDefaults defaults;
    public final int changed;
    public final int changed1;
    public final int defaultFlags;

    public ComposableWrapper(androidx.compose.ui.d modifier, ItemStyle style, String title, String subtitle, String description, String contentDescription, AnnotatedText annotatedText, TwoArgFunction trailingContent, ItemStyle secondaryStyle, Color3 color3, boolean enabled, TimeConfig timeConfig, ItemDefaults defaults, int changed, int changed1, int defaultFlags) {
        this.modifier = modifier;
        this.style = style;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.contentDescription = contentDescription;
        this.annotatedText = annotatedText;
        this.trailingContent = trailingContent;
        this.secondaryStyle = secondaryStyle;
        this.color = color3;
        this.enabled = enabled;
        this.timeConfig = timeConfig;
        this.defaults = defaults;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only the first changed word gets bit 0 forced on before mixing. For example, a stored 6
        // becomes 7, while changed1 goes into mixBits unaltered.
        int i = BitMixer.mixBits(this.changed | 1);
        int i2 = BitMixer.mixBits(this.changed1);
        ItemDefaults itemDefaults = this.defaults;
        int flags = this.defaultFlags;
        SignetComposables.optionalIconItem(this.modifier, this.style, this.title, this.subtitle, this.description, this.contentDescription, this.annotatedText, this.trailingContent, this.secondaryStyle, this.color, this.enabled, this.timeConfig, itemDefaults, composer, i, i2, flags);
        return Unit.INSTANCE;
    }
}
