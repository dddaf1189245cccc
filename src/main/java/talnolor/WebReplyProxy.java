/*
 * ReplyProxyBase implementation that keeps a JsReplyProxyBoundaryInterface from the WebView
 * support-library boundary.
 */
package talnolor;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public final class WebReplyProxy extends ReplyProxyBase {
    public final JsReplyProxyBoundaryInterface replyProxy;

    public WebReplyProxy(JsReplyProxyBoundaryInterface jsReplyProxyBoundaryInterface) {
        this.replyProxy = jsReplyProxyBoundaryInterface;
    }

}
