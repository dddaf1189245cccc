/*
 * Holds one composable lambda wrapper for each of the three showcase previews, each built with its
 * own fixed integer and false.
 */
package talnolor;

public final class PreviewRegistry {
    public static final ComposableLambda2 checkboxPreview = new ComposableLambda2(-1856849948, CheckboxPreview.instance, false);

    public static final ComposableLambda2 sliderPreview = new ComposableLambda2(-2021288240, SliderPreview.instance, false);

    public static final ComposableLambda2 textFieldPreview = new ComposableLambda2(-1729603888, TextFieldPreview.instance, false);
}
