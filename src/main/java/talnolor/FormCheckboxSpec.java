/*
 * Singleton preview specification for a form checkbox, with header text "FormCheckbox", a boolean
 * "enabled" property and content taken from PreviewContents.
 */
package talnolor;

public final class FormCheckboxSpec extends ComposableBase {
    public static final FormCheckboxSpec INSTANCE = new FormCheckboxSpec();
    /**
     * INSTANCE is declared just above, so it already exists when this static initializer calls
     * getBooleanProperty on it.
     */
    public static final SelectableOptions<Boolean> enabledFlag = INSTANCE.getBooleanProperty("enabled");
    public static final String headerText = "FormCheckbox";

    @Override
    public final String getHeaderText() {
        return headerText;
    }

    @Override
    public final TwoArgFunction<Composer, Integer, Unit> ContextualContent() {
        return PreviewContents.formCheckbox;
    }
}
