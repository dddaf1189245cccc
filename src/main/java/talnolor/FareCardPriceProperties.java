/*
 * Singleton that describes the configurable properties of a FareCardPrice component: nullable
 * prefix, price and suffix strings, four boolean flags for three buttons and a message icon, and a
 * MessageIconVariant that defaults to DEFAULT. Its header text is FareCardPrice, and its content
 * comes from ComposableConstants.LabelContentLambda.
 */
package talnolor;

public final class FareCardPriceProperties extends ComposableBase {
    /**
     * INSTANCE must stay declared above the property fields, because their static initializers
     * call methods on it and it would still be null if it were declared below them.
     */
    public static final FareCardPriceProperties INSTANCE = new FareCardPriceProperties();
    public static final String headerName = "FareCardPrice";
    public static final SelectableOptions<String> prefixProperty = INSTANCE.getNullableStringProperty("prefix");
    public static final SelectableOptions<String> priceProperty = INSTANCE.getNullableStringProperty("price");
    public static final SelectableOptions<String> suffixProperty = INSTANCE.getNullableStringProperty("suffix");
    public static final SelectableOptions<Boolean> firstButtonProperty = INSTANCE.getBooleanProperty("hasFirstButton");
    public static final SelectableOptions<Boolean> secondButtonProperty = INSTANCE.getBooleanProperty("hasSecondButton");
    public static final SelectableOptions<Boolean> thirdButtonProperty = INSTANCE.getBooleanProperty("hasThirdButton");
    public static final SelectableOptions<Boolean> messageIconProperty = INSTANCE.getBooleanProperty("hasMessageIcon");
    public static final SelectableOptions<MessageIconVariant> messageIconVariantProperty = INSTANCE.getEnumProperty("messageIconVariant", MessageIconVariant.DEFAULT);

    @Override
    public final TwoArgFunction<Composer, Integer, Unit> ContextualContent() {
        return ComposableConstants.LabelContentLambda;
    }

    @Override
    public final String getHeaderText() {
        return headerName;
    }
}
