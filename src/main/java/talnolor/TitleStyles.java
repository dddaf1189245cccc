/*
 * Holds one ComposableFunction, built once at class load, around TitleContent.INSTANCE.
 */
package talnolor;

public final class TitleStyles {
    public static final ComposableFunction titleStyle;

    static {
        TitleContent titleContent = TitleContent.INSTANCE;
        titleStyle = new ComposableFunction(-768518824, titleContent, false);
    }
}
