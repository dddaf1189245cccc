/*
 * Click handler for a link span that opens the span's URL, read at click time, as a WebPage
 * through the activity's navigator under the "BaseWebFragment" tag.
 */
package talnolor;

import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import de.rendavia.mticket.TickeosActivity;

public final class UrlClickableSpan extends ClickableSpan {

    public final URLSpan span;
    public final TickeosActivity activity;

    public UrlClickableSpan(URLSpan span, TickeosActivity activity) {
        this.span = span;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final WebPage page = new WebPage(span.getURL(), "", true, true);
        activity.getNavigator().navigate(page, null, true, "BaseWebFragment");
    }
}
