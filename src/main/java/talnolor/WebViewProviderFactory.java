/*
 * Source of Chromium support-library boundary objects: a WebView provider for a given RNCWebView,
 * the statics interface, a converter between webkit and compat objects, and the names of supported
 * features.
 */
package talnolor;

import com.reactnativecommunity.webview.RNCWebView;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public interface WebViewProviderFactory {
   WebViewProviderBoundaryInterface createWebViewProvider(RNCWebView webView);

   StaticsBoundaryInterface getStatics();

   WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();

   String[] getSupportedFeatures();
}
