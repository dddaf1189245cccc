/*
 * Runs one of three deferred actions, picked by the kind code given at construction. Kind 0
 * finishes an AboActivity, kind 1 returns a statement from a SharedStatementHolder, and any other
 * kind steps a WebView back one page.
 */
package talnolor;

import android.webkit.WebView;

import de.talnolor.dbabo.AboActivity;

public final class ActionRunnable2 implements NoArgFunction {
    public final int kind;
    public final Object target;

    public ActionRunnable2(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int defaultIndex = AboActivity.DEFAULT_INDEX;
                ((AboActivity) this.target).finish();
                return Unit.INSTANCE;
            case 1:
                return ((SharedStatementHolder) this.target).createStatement();
            default:
                WebView webView = (WebView) this.target;
                // A null WebView is skipped, and that branch still returns Unit.
                if (webView != null) {
                    webView.goBack();
                }
                return Unit.INSTANCE;
        }
    }
}
