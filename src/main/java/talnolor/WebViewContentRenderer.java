/*
 * Two-argument function that holds every input of one p5j.b call: the web state, modifier, enabled
 * flag, controller, two callbacks, view client and chrome client. invoke casts its first argument
 * to the composer, ignores the second, passes everything to p5j.b and returns ghi.a.
 */
package talnolor;

public final class WebViewContentRenderer implements h46 {
    public final c6j webState;
    public final androidx.compose.ui.d modifier;
    public final boolean enabled;
    public final q5j controller;
    public final t36 primaryCallback;
    public final t36 secondaryCallback;
    public final z4 viewClient;
    public final y4 chromeClient;
    public final int changed;

    public WebViewContentRenderer(c6j webState, androidx.compose.ui.d modifier, boolean z, q5j controller, t36 primaryCallback, t36 secondaryCallback, z4 viewClient, y4 chromeClient, int changed) {
        this.webState = webState;
        this.modifier = modifier;
        enabled = z;
        this.controller = controller;
        this.primaryCallback = primaryCallback;
        this.secondaryCallback = secondaryCallback;
        this.viewClient = viewClient;
        this.chromeClient = chromeClient;
        this.changed = changed;
    }

    @Override // haf.h46
    public final Object invoke(Object obj, Object obj2) {
        uy1 composer = (uy1) obj;
        // The lowest bit of changed is set before wce.a; for example 0 becomes 1 and 6 becomes 7.
        int mixBits = wce.a(changed | 1);
        p5j.b(webState, modifier, enabled, controller, primaryCallback, secondaryCallback, viewClient, chromeClient, composer, mixBits);
        return ghi.a;
    }
}
