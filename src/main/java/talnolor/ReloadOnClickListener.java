/*
 * Dialog button handler that dismisses the dialog first, then reloads the owner's web view and
 * makes it visible. The web view field is read twice and each use is null-checked, so a missing
 * view just skips that step.
 */
package talnolor;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;

public final class ReloadOnClickListener implements DialogInterface.OnClickListener {

    public final WebBaseFragment owner;

    public ReloadOnClickListener(WebBaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int flags = WebBaseFragment.flags;

        dialog.dismiss();

        WebBaseFragment owner = this.owner;

        WebView webView = owner.webView;
        if (webView != null) {
            webView.reload();
        }

        View webViewAsView = owner.webView;

        if (webViewAsView != null) {
            webViewAsView.setVisibility(View.VISIBLE);
        }
    }
}
