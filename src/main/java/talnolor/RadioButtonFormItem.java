/*
 * Singleton form item whose header text is FormRadioButton. It reads an enabled boolean property
 * when the class is initialized and takes its content from SwitchHolder.
 */
package talnolor;

public final class RadioButtonFormItem extends ComposableBase {
    public static final SelectableOptions<Boolean> enabledProperty;
    public static final RadioButtonFormItem INSTANCE = new RadioButtonFormItem();
    public static final String headerText = "FormRadioButton";

    static {
        // INSTANCE is declared before this block, so it already exists when the property is read.
        RadioButtonFormItem radioButtonFormItem = INSTANCE;
        enabledProperty = radioButtonFormItem.getBooleanProperty("enabled");
    }

    @Override
    public final TwoArgFunction<Composer, Integer, Unit> ContextualContent() {
        return SwitchHolder.contextualContent;
    }

    @Override
    public final String getHeaderText() {
        return headerText;
    }
}
