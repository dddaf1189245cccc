/*
 * Always enabled; executing opens the prepared url through a VIEW intent started from the item.
 */
package talnolor;

import android.content.Intent;
import android.net.Uri;

public final class ViewUrlAction2 extends UrlAction {

    @Override
    public final boolean isEnabled(SelectableItem item) {
        return true;
    }

    @Override
    public final void execute(ItemData item) {
        item.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(
                UrlHelper.prepareUrl(url))));
    }
}
