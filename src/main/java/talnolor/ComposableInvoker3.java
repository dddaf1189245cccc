/*
 * Captures the arguments of one message-item call so that a composer can replay it later:
 * invoke(composer, changedBits) draws the item again with the same section, entry, enabled flag
 * and two callbacks.
 */
package talnolor;

public final class ComposableInvoker3 implements TwoArgFunction {
    public final SectionScope state;
    public final StationTableEntryWrapper config;
    public final boolean enabled;
    public final UnaryFunction onFirst;
    public final UnaryFunction onSecond;
    public final int flags;

    public ComposableInvoker3(SectionScope sectionScope, StationTableEntryWrapper stationTableEntryWrapper, boolean enabled, UnaryFunction onFirst, UnaryFunction onSecond, int flags) {
        this.state = sectionScope;
        this.config = stationTableEntryWrapper;
        this.enabled = enabled;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerState composer = (ComposerState) obj;
        ((Integer) obj2).intValue();
        SectionScope sectionScope = this.state;
        // The incoming int is only unboxed and ignored. The flag word passed on is the stored
        // flags with bit 0 forced on, run through BitMixer.mixBits; stored flags of 4 become
        // mixBits(5).
        MessageEntryUtils.showMessageItem(sectionScope, this.config, this.enabled, this.onFirst, this.onSecond, composer, BitMixer.mixBits(this.flags | 1));
        return UnitValue.INSTANCE;
    }
}
