/*
 * Two-argument function that casts its first argument to the composer and ignores the second. It
 * forwards the ticket UI, modifier, two action callbacks and value callback to
 * ContentRendererKt.Content, then returns ghi.a.
 */
package talnolor;

public final class ContentRenderer implements h46 {
    public final WebViewTicketUi ticketUi;
    public final androidx.compose.ui.d modifier;
    public final r36 primaryCallback;
    public final r36 secondaryCallback;
    public final t36 valueCallback;

    public ContentRenderer(WebViewTicketUi webViewTicketUi, androidx.compose.ui.d modifier, r36 primaryCallback, r36 secondaryCallback, t36 valueCallback, int changed) {
        ticketUi = webViewTicketUi;
        this.modifier = modifier;
        this.primaryCallback = primaryCallback;
        this.secondaryCallback = secondaryCallback;
        this.valueCallback = valueCallback;
    }

    @Override // haf.h46
    public final Object invoke(Object obj, Object obj2) {
        uy1 composer = (uy1) obj;
        // The final argument passed on is always wce.a(49).
        int mixBits = wce.a(49);
        ContentRendererKt.Content(ticketUi, modifier, primaryCallback, secondaryCallback, valueCallback, composer, mixBits);
        return ghi.a;
    }
}
