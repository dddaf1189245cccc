/*
 * Holds one ComposableFunction, built once at class load, around PreviewContent.INSTANCE.
 */
package talnolor;

public final class PreviewStyles {
    public static final ComposableFunction previewTheme;

    static {
        PreviewContent previewContent = PreviewContent.INSTANCE;
        previewTheme = new ComposableFunction(9195768, previewContent, false);
    }
}
