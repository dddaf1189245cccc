/*
 * Clickable text span that holds a LinkClickCallback; onClick touches the listener with getClass()
 * and calls no method on it.
 */
package talnolor;

import android.text.style.ClickableSpan;
import android.view.View;

public final class LinkClickSpan extends ClickableSpan {
    public final LinkClickCallback listener;

    public LinkClickSpan(LinkClickCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        this.listener.getClass();
    }
}
