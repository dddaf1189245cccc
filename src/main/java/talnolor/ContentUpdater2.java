/*
 * Captures the arguments of a LabeledSection call and redraws that section with them each time it
 * is invoked with a composer.
 */
package talnolor;

public final class ContentUpdater2 implements TwoArgFunction {
    public final UiModifier layout;
    public final String title;
    public final String subtitle;
    public final int count;
    public final NoArgFunction action;
    public final int flags;

    public ContentUpdater2(UiModifier layout, String str, String str2, int i, NoArgFunction function0, int i2) {
        this.layout = layout;
        this.title = str;
        this.subtitle = str2;
        this.count = i;
        this.action = function0;
        this.flags = i2;
    }

    /**
     * The second argument must be an Integer but is ignored. The key passed to LabeledSection
     * comes from flags with its lowest bit set to 1.
     */
    @Override // talnolor.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        ComposeContext composer = (ComposeContext) obj;
        ((Integer) obj2).intValue();
        ConnectionComposablesKt.LabeledSection(this.layout, this.title, this.subtitle, this.count, this.action, composer, KeyProvider.identityHashCode(this.flags | 1));
        return VoidResult.INSTANCE;
    }
}
