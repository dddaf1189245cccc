/*
 * Long-press listener that builds a list dialog from the stored items through ListDialogFactory.
 * It gives the dialog the cancel label with no listener and the menu handler's title. Returning
 * true marks the long press as handled, so Android does not also fire a normal click.
 */
package talnolor;

import android.content.Context;
import android.view.View;

import de.tickeos.mobile.android.R;

import java.util.ArrayList;

public final class LongClickDialog implements View.OnLongClickListener {
    public final Context context;
    public final ArrayList items;
    public final Ticket2 menuHandler;

    public LongClickDialog(Context context, ArrayList arrayList, Ticket2 ticket) {
        this.context = context;
        this.items = arrayList;
        this.menuHandler = ticket;
    }

    @Override
    public final boolean onLongClick(View view) {
        Context dialogContext = context;
        ArrayList entries = items;
        androidx.appcompat.app.d.a aVar = ListDialogFactory.create(dialogContext, entries);
        aVar.d(R.string.eos_ms_dialog_cancel, null);

        String title = menuHandler.getTitle();
        aVar.a.e = title;
        aVar.m();

        return true;
    }
}
