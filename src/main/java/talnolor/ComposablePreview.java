/*
 * Preview entry whose content is the shared ContentComposables.lambdaInstance and whose header
 * text is a fixed string.
 */
package talnolor;

public final class ComposablePreview extends ComposableBase {
    public final String headerText = "Preview MapScreen as Composable";

    @Override
    public final TwoArgFunction<UiComposer, Integer, Unit> Content() {
        return ContentComposables.lambdaInstance;
    }

    @Override
    public final String getHeaderText() {
        return this.headerText;
    }
}
