/*
 * Holds every argument of one SearchComposablesKt.showLocationItem call and replays it when
 * invoked with a composer, returning Unit. The second invoke argument is unboxed, but its value is
 * not used.
 */
package talnolor;

public final class LocationItemComposable implements TwoArgFunction {

    public final SectionScope sectionScope;
    public final de.talnolor.model.LocationEntry location;
    public final CharSequence title;
    public final String contentDescription;
    public final boolean selected;
    public final boolean enabled;
    public final boolean showDivider;
    public final int position;
    public final UnaryFunction onClick;
    public final int changed;

    public LocationItemComposable(SectionScope sectionScope, de.talnolor.model.LocationEntry location, CharSequence title, String contentDescription, boolean selected, boolean enabled, boolean showDivider, int position, UnaryFunction onClick, int changed) {
        this.sectionScope = sectionScope;
        this.location = location;
        this.title = title;
        this.contentDescription = contentDescription;
        this.selected = selected;
        this.enabled = enabled;
        this.showDivider = showDivider;
        this.position = position;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 is forced on before mixing, the same step the other composable wrappers here take.
        // For example, a stored 6 becomes 7 before BitMixer.mixBits.
        int i = BitMixer.mixBits(this.changed | 1);
        SearchComposablesKt.showLocationItem(this.sectionScope, this.location, this.title, this.contentDescription, this.selected, this.enabled, this.showDivider, this.position, this.onClick, composer, i);
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
