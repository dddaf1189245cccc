/*
 * Web fragment that shows no options menu and puts its headline into the title bar each time it is
 * shown. It creates one CheckoutWebViewClient per fragment on first request and reuses it
 * afterwards.
 */
package talnolor;

public class SettingsFragment2 extends WebBaseFragment {
    public CheckoutWebViewClient webViewClient;

    public static final int DEFAULT_FLAG = 0;

    public SettingsFragment2() {
    }

    public SettingsFragment2(String str, String str2, boolean z, boolean z2) {
        super(str, str2, z, z2);
    }

    @Override
    public final boolean showsOptionsMenu() {
        return false;
    }

    @Override
    public final void onShown() {
        super.onShown();
        // Runs after super.onShown so the headline overrides any title the base class set.
        getTitleBar().setTitle(getHeadline());
    }

    @Override
    public final CheckoutWebViewClient createWebViewClient() {
        // The client is built once per fragment; later calls return the same instance along with
        // its owner link.
        if (this.webViewClient == null) {
            this.webViewClient = new CheckoutWebViewClient(getActivity(), new ShutdownCallback(this));
            this.webViewClient.owner = this;
        }
        return this.webViewClient;
    }
}
