/*
 * Preview entry with one shared instance, header text "ConnectionSearchScrolled", and content
 * taken from ConnectionSearchPreviewLambdas.scrolledContent.
 */
package talnolor;

public final class ConnectionSearchScrolledPreview extends ComposableBase {
    public static final ConnectionSearchScrolledPreview instance;
    public static final String headerText;

    static {
        ConnectionSearchScrolledPreview obj = new ConnectionSearchScrolledPreview();
        instance = obj;
        headerText = "ConnectionSearchScrolled";
    }

    @Override
    public Function22<Composer, Integer, Unit> ContextualContent() {
        return ConnectionSearchPreviewLambdas.scrolledContent;
    }

    public String getHeaderText() {
        return headerText;
    }
}
