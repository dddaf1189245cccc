/*
 * Composable callback that re-renders the web-view ticket screen with the captured state, function
 * and modifier, always passing BitMixer.mixBits(1) as its flags.
 */
package talnolor;

public final class ContentLambda11 implements TwoArgFunction {
    public final /* synthetic */ androidx.compose.ui.d $modifier;
    public final /* synthetic */ WebViewTicketUi $state;
    public final /* synthetic */ NoArgFunction $tmp0;

    public ContentLambda11(WebViewTicketUi webViewTicketUi, NoArgFunction noArgFunction, androidx.compose.ui.d modifier, int changedFlags) {
        this.$state = webViewTicketUi;
        this.$tmp0 = noArgFunction;
        this.$modifier = modifier;
    }

    @Override // talnolor.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        WebViewTicketScreen.render(this.$state, this.$tmp0, this.$modifier, composer, BitMixer.mixBits(1));
        return Unit.INSTANCE;
    }
}
