/*
 * Supplier whose result depends on kind. Kind 0 returns the travel info view's illustrated message
 * list, or null when that look is off; any other kind unboxes a held value to a float.
 */
package talnolor;

import de.talnolor.ui.view.ConnectionTravelInfoView;
import de.talnolor.ui.view.CustomListView;

public final class ViewSupplier implements Function0 {
    public final int kind;
    public final Object source;

    public ViewSupplier(int i, Object obj) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ConnectionTravelInfoView view = (ConnectionTravelInfoView) this.source;
                return view.illustratedLook ? (CustomListView)
                        view.findViewById(de.talnolor.common.R.id.rt_connection_lower_message_list_illustrated) : null;
            default:
                // Any kind other than 0, such as 1 or 5, ends here and expects source to be a
                // ValueHolder2 holding a Number.
                return ((Number) ((ValueHolder2) this.source).getValue()).floatValue();
        }
    }
}
