/*
 * Continuation for WebViewNavigator's handleNavigationEvents suspend call, holding the navigator,
 * the last resumption value and a label.
 */
package talnolor;

@DebugMetadata(
   c = "de.rendavia.mobility.common.compose.webview.WebViewNavigator",
   f = "WebView.kt",
   l = {492},
   m = "handleNavigationEvents$common_compose_webview_release"
)
public final class NavigationEventsContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final WebViewNavigator this$0;

   public NavigationEventsContinuation(WebViewNavigator navigator, ContinuationImpl completion) {
      super(completion);
      this.this$0 = navigator;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // The call's own return value is dropped, and this method always reports COROUTINE_SUSPENDED
      // to its caller.
      this.this$0.handleNavigationEvents(null, this);
      return CoroutineSingletons.COROUTINE_SUSPENDED;
   }
}
