/*
 * Inflates the entry view's layout, using the entry view as the parent for layout params, and
 * returns the new view.
 */
package talnolor;

import android.content.Context;
import android.view.LayoutInflater;

import de.talnolor.tariff.TariffEntryView;

public final class TariffEntryInflater implements NoArgFunction {
    public final Context context;
    public final TariffEntryView entryView;

    public TariffEntryInflater(Context context, TariffEntryView tariffEntryView) {
        this.context = context;
        this.entryView = tariffEntryView;
    }

    @Override
    public final Object invoke() {
        int style = TariffEntryView.DEFAULT_STYLE;
        // With attachToRoot set to false, adding the view to a parent is left to the caller.
        return LayoutInflater.from(this.context).inflate(this.entryView.getLayoutId(), this.entryView, false);
    }
}
