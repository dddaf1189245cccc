/*
 * Composable function wrapper that captures a label, event group, enabled flag and two actions,
 * and on invoke renders the date and category filter with the composer taken from the first
 * argument.
 */
package talnolor;

public final class TagRequestInvoker implements TwoArgFunction {
    public final String text;
    public final ConfiguredEventGroup source;
    public final boolean enabled;
    public final NoArgFunction firstAction;
    public final NoArgFunction secondAction;

    /**
     * The trailing int parameter is accepted but not stored.
     */
    public TagRequestInvoker(String text, ConfiguredEventGroup source, boolean enabled, NoArgFunction firstAction, NoArgFunction secondAction, int i) {
        this.text = text;
        this.source = source;
        this.enabled = enabled;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerScope composer = (ComposerScope) obj;
        // The second argument is ignored; the last value passed on is computed from the constant
        // 27649 on every call.
        int invalidated = Utilities.consistentHash(27649);
        NoArgFunction firstAction = this.firstAction;
        NoArgFunction secondAction = this.secondAction;
        EventComposables.dateAndCategoryFilter(this.text, this.source, this.enabled, firstAction, secondAction, composer, invalidated);
        return UnitValue.INSTANCE;
    }
}
