/*
 * Runs one of three back-related actions chosen by kind. Kind 0 executes a ViewNavigation. Kind 1
 * wraps an argument name in a TextValue. Any other kind steps the fragment's WebView back, or
 * navigates up when the WebView has no history.
 */
package talnolor;

public final class BackNavigationAction implements NoArgFunction {
    public final int kind;
    public final Object object;

    public BackNavigationAction(int i, Object obj) {
        this.kind = i;
        this.object = obj;
    }

    @Override
    public final Object invoke() {
        Object obj = null;
        switch (this.kind) {
            case 0:
                ((ViewNavigation) this.object).execute();
                Unit unit = Unit.INSTANCE;
                return unit;
            case 1:
                String t = ((ArgumentHolder) this.object).name;
                // Kind 1 returns null when the name is null.
                if (t != null) {
                    obj = new TextValue(t);
                }
                return obj;
            default:
                WebViewFragment webViewFragment = (WebViewFragment) this.object;
                if (webViewFragment.getWebView().canGoBack()) {
                    webViewFragment.getWebView().goBack();
                } else {
                    NavigationHelper.of(webViewFragment).navigateUp();
                }
                Unit unit2 = Unit.INSTANCE;
                return unit2;
        }
    }
}
