/*
 * Looks up the lower message list inside the given tariff entry view when invoked and casts it to
 * CustomListView. A different view type under that id makes the cast throw.
 */
package talnolor;

import de.talnolor.android.R;
import de.talnolor.tariff.TariffEntryView;
import de.talnolor.ui.view.CustomListView;

public final class TariffEntryListProvider implements NoArgFunction {
    public final TariffEntryView view;

    public TariffEntryListProvider(TariffEntryView tariffEntryView) {
        this.view = tariffEntryView;
    }

    @Override
    public final Object invoke() {
        int style = TariffEntryView.DEFAULT_STYLE;
        return (CustomListView) this.view.findViewById(R.id.rt_lower_message_list);
    }
}
