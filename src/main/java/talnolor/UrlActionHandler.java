/*
 * Action handler that accepts every item and opens the inherited url with a VIEW intent.
 */
package talnolor;

import android.content.Intent;
import android.net.Uri;

public final class UrlActionHandler extends ActionHandler {

    @Override
    public final boolean canHandle(SelectableItem item) {
        return true;
    }

    @Override
    public final void openUrl(ItemData itemData) {
        // If no installed activity can handle the intent, startActivity throws
        // ActivityNotFoundException.
        itemData.getActivity().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.url)));
    }
}
