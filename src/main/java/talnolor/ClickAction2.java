/*
 * One no-argument action class that serves two cases, chosen by kind.
 */
package talnolor;

import android.content.Context;

import de.talnolor.model.TripSearchResult;

public final class ClickAction2 implements r36 {
    public final int kind;
    public final Object payload;

    public ClickAction2(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        // Kind 0 needs a Context payload and shows a toast. Any other kind needs a
        // TripSearchResult payload and returns its connection listing.
        switch (this.kind) {
            case 0:
                ToastUtils.show((Context) this.payload, "Link clicked");
                return ghi.a;
            default:
                return TripSearchResult.listConnections((TripSearchResult) this.payload);
        }
    }
}
