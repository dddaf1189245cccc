/*
 * A list item with an icon and a label whose left icon can come from a configured custom image
 * URL. createView builds the item and its wrapper. When a URL is set, it starts a resource-file
 * fetch with this object as both sender and callback; otherwise it clears the icon. onStreamReady
 * later decodes the stream into the icon, and release removes this item's pending fetches from the
 * shared task list so no late callback reaches it.
 */
package talnolor;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;

import de.tickeos.mobile.android.R;

import eos.uptrade.ui_components.EosUiListItem;

import java.io.InputStream;
import java.util.ArrayList;

public final class IconLabelListItemScreen extends RevokeConfirmationItem implements LibraryInternal.StreamCallback {
    public ListItemViewWrapper itemView;

    public IconLabelListItemScreen(LayoutFieldPresenter presenter) {
        super(presenter);
    }

    @Override
    public final ListItemView createView(LayoutInflater inflater, BaseLayoutField field) {
        String customImageUrl = ServiceLocator.instance.getConfig().getCustomImageUrl();
        EosUiListItem eosUiListItem = new EosUiListItem(getContext(), null, R.attr.eosUiListItemIconLabelStyle);
        this.listItem = eosUiListItem;
        ListItemViewWrapper viewWrapper = new ListItemViewWrapper(eosUiListItem);
        this.itemView = viewWrapper;
        if (customImageUrl != null) {
            LibraryInternal.fetchResourceFile(getContext(), this, customImageUrl, this);
        } else {
            viewWrapper.setLeftIconDrawable(null);
        }
        bindItem(this.itemView, field);
        return this.itemView;
    }

    @Override
    public final void release() {
        // drop pending image loads that would call back into this item
        ArrayList<LibraryInternal.PendingFileTask> fileTasks = LibraryInternal.pendingFileTasks;
        // Walks backward so that removing an entry does not shift the indices still to be visited.
        for (int i = fileTasks.size() - 1; i >= 0; i--) {
            if (equals(fileTasks.get(i).getSender())) {
                fileTasks.remove(i);
            }
        }
    }

    @Override
    public final void onStreamReady(String url, InputStream inputStream) {
        // A null stream leaves the icon unchanged. A stream that cannot be decoded makes
        // createFromStream return null, which clears the icon.
        if (inputStream != null) {
            Drawable drawable = Drawable.createFromStream(inputStream, "");
            this.itemView.setLeftIconDrawable(drawable);
        }
    }
}
