/*
 * Web view client that, after each page load, enables the activity's back-press callback only
 * while the web view has history to go back to.
 */
package talnolor;

import android.webkit.WebView;

import de.talnolor.app.WebViewActivity;

public class WebViewPageListener extends AppWebViewClient {
   public final WebViewActivity activity;

   public WebViewPageListener(WebViewActivity activity, WebViewActivity context) {
      super(context);
      this.activity = activity;
   }

   @Override
   public void onPageFinished(WebView view, String url) {
      this.activity.backPressedCallback.setEnabled(view.canGoBack());
   }
}
