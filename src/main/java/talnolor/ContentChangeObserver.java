/*
 * Turns content-change notifications into a Unit event on a UI event channel; the Handler passed
 * to super decides which thread runs onChange.
 */
package talnolor;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public final class ContentChangeObserver extends ContentObserver {
    public final UiEventChannel callback;

    public ContentChangeObserver(UiEventChannel uiEventChannel, Handler handler) {
        super(handler);
        this.callback = uiEventChannel;
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean z, Uri uri) {
        // Every change emits, whatever the selfChange flag or the Uri.
        this.callback.emit(Unit.INSTANCE);
    }
}
