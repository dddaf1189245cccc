/*
 * Holds a ComposableLambda2 that wraps ButtonGroupPreviewContent.INSTANCE for the large button
 * group preview.
 */
package talnolor;

public final class ButtonGroupLargePreviews {

    public static final ComposableLambda2 previewContent = new ComposableLambda2(
            419685758, ButtonGroupPreviewContent.INSTANCE, false);

}
