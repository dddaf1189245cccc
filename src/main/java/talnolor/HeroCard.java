/*
 * Singleton showcase entry with the header text "HeroCard". It returns shared contextual content
 * and registers a "variant" enum property that defaults to CardVariant.DEFAULT.
 */
package talnolor;

public final class HeroCard extends ComposableBase {
    public static final HeroCard INSTANCE = new HeroCard();
    public static final String headerText = "HeroCard";
    public static final SelectableOptions<CardVariant> variantProperty;

    @Override
    public final TwoArgFunction<ComposerHandle, Integer, VoidResult> ContextualContent() {
        return ContentLambdas.contextualContent;
    }

    @Override
    public final String getHeaderText() {
        return headerText;
    }

    static {
        // Static initialisers run in source order, so INSTANCE is already built when
        // getEnumProperty is called on it.
        variantProperty = INSTANCE.getEnumProperty("variant", CardVariant.DEFAULT);
    }
}
