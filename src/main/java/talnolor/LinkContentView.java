/*
 * List item for a link field. The title shows the field's label underlined, and opening the item
 * navigates to a web fragment for the content model's URL. Navigation needs a TickeosActivity as
 * host context and throws otherwise. When the URL is missing, nothing opens and a log line records
 * the missing key.
 */
package talnolor;

import android.text.SpannableString;
import android.text.style.UnderlineSpan;

import de.rendavia.mticket.TickeosActivity;

public final class LinkContentView extends RevokeConfirmationItem {
    public LinkContentView(LayoutFieldPresenter layoutFieldPresenter) {
        super(layoutFieldPresenter);
    }

    @Override
    public final void bindTitle(ListItemViewWrapper listItemViewWrapper, BaseLayoutField baseLayoutField) {
        // A null or empty label leaves the title as it was.
        if (baseLayoutField.getLabel() != null && !baseLayoutField.getLabel().isEmpty()) {
            SpannableString spanned = new SpannableString(baseLayoutField.getLabel());
            // The underline covers the whole label, from index 0 to its length.
            spanned.setSpan(new UnderlineSpan(), 0, baseLayoutField.getLabel().length(), 0);
            listItemViewWrapper.setTitle(spanned);
        }
    }

    @Override
    public final void openLink(ListItemView listItemView) {
        LayoutFieldPresenter layoutFieldPresenter = this.presenter;
        if (layoutFieldPresenter.model.getContentModel().getUrl() != null) {
            String str = layoutFieldPresenter.model.getContentModel().getUrl();
            WebContentFragment webFragment = new WebContentFragment(str, "", true, true);
            if (getHostContext() instanceof TickeosActivity) {
                ((TickeosActivity) getHostContext()).getNavigator().navigate(webFragment, null, true, "BaseWebFragment");
                return;
            } else {
                throw new IllegalStateException("invalid context");
            }
        }
        ChunkedLogger.log("ViewTypeDisplayLink", "Content does not contain required key \"url\"");
    }
}
