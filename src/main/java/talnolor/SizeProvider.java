/*
 * Supplies the current number of entries in the ticket UI's pageContent, read again on each call
 * and boxed as an Integer.
 */
package talnolor;

public final class SizeProvider implements NoArgFunction {
    public final WebViewTicketUi source;

    public SizeProvider(WebViewTicketUi webViewTicketUi) {
        this.source = webViewTicketUi;
    }

    @Override
    public final Object invoke() {
        return Integer.valueOf(this.source.pageContent.size());
    }
}
