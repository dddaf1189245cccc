/*
 * Two callbacks in one class, chosen by variant: 0 shows a toast on this$0 as a Context, and any
 * other value returns allGroupIds of this$0 as a TripSearchResult. If the object does not match
 * the variant, the cast throws ClassCastException.
 */
package talnolor;

import android.content.Context;
import de.talnolor.model.TripSearchResult;

public final class ClickActionTask implements NoArgFunction {
    public final int variant;
    public final Object this$0;

    public ClickActionTask(int variant, Object obj) {
        this.variant = variant;
        this.this$0 = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ToastUtils.show((Context) this.this$0, "Button clicked");
                return Unit.INSTANCE;
            default:
                return TripSearchResult.allGroupIds((TripSearchResult) this.this$0);
        }
    }
}
