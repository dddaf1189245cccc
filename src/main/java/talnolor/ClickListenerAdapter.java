/*
 * Click listener that dismisses the stored ExternalLink on any click; a null link makes the click
 * do nothing.
 */
package talnolor;

import android.view.View;

public final class ClickListenerAdapter implements View.OnClickListener {
    public final ExternalLinkFactory.ExternalLink listener;

    public ClickListenerAdapter(ExternalLinkFactory.ExternalLink externalLink) {
        this.listener = externalLink;
    }

    @Override
    public final void onClick(View view) {
        ExternalLinkFactory.ExternalLink externalLink = this.listener;
        if (externalLink != null) {
            externalLink.dismiss();
        }
    }
}
