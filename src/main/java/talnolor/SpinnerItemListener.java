/*
 * Selection listener that, on a real selection, sets selectionHidden to false on the owner's
 * drop-down list; clearing a selection does nothing.
 */
package talnolor;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerItemListener implements AdapterView.OnItemSelectedListener {
    public final androidx.appcompat.widget.c owner;

    public SpinnerItemListener(androidx.appcompat.widget.c owner) {
        this.owner = owner;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        DropDownList dropDownList;
        // Position -1 is AdapterView's invalid position; both that case and an owner without a
        // drop-down list are ignored.
        if (i == -1 || (dropDownList = this.owner.c_3) == null) {
            return;
        }
        dropDownList.selectionHidden = false;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
