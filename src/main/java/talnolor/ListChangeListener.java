/*
 * Value-change callback where kind picks the action. Kind 0 passes the value as a product list to
 * a DashboardFragment target; any other kind sets it as a SectionViewAdapter on a CustomListView
 * target.
 */
package talnolor;

import de.talnolor.ui.view.CustomListView;

import java.util.List;

public final class ListChangeListener implements amc {
    public final int kind;
    public final Object target;

    public ListChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // haf.amc
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                ((DashboardFragment) target).showProducts((List) value);
                return;
            default:
                ((CustomListView) target).setAdapter((SectionViewAdapter) value);
                return;
        }
    }
}
