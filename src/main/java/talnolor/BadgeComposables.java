/*
 * Builds two static ComposableFunction wrappers once, at class load: one around the shared
 * BadgeContent instance and one around BadgePreviewContent, each with its own fixed integer and a
 * false flag.
 */
package talnolor;

public final class BadgeComposables {

    public static final ComposableFunction badgePreviewComposable;
    public static final ComposableFunction badgeComposable;

    static {
        BadgeContent content = BadgeContent.instance;
        badgeComposable = new ComposableFunction(733705310, content, false);
        BadgePreviewContent previewContent = BadgePreviewContent.instance;
        badgePreviewComposable = new ComposableFunction(-48610121, previewContent, false);
    }
}
