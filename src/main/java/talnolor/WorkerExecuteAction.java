/*
 * Compose restart lambda that calls showHeader on the captured settings fragment with the section
 * scope, title-subtitle item and action. It passes along the composer and the captured flags, with
 * bit 0 set before they go through BitMixer.mixBits.
 */
package talnolor;

public final class WorkerExecuteAction implements TwoArgFunction {
    public final SettingsFragment fragment;
    public final SectionScope scope;
    public final TitleSubtitleItem item;
    public final NoArgFunction action;
    public final int flags;

    public WorkerExecuteAction(SettingsFragment settingsFragment, SectionScope sectionScope, TitleSubtitleItem titleSubtitleItem, NoArgFunction noArgFunction, int i) {
        this.fragment = settingsFragment;
        this.scope = sectionScope;
        this.item = titleSubtitleItem;
        this.action = noArgFunction;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR with 1 sets bit 0 before mixing; for example, flags 6 becomes 7 before mixBits runs.
        int updateChangedFlags = BitMixer.mixBits(this.flags | 1);
        this.fragment.showHeader(this.scope, this.item, this.action, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
