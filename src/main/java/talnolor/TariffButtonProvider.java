/*
 * Deferred action chosen by kind. Kind 0 returns the tariff context button ImageView found inside
 * a TariffEntryView, and any other kind sets a MutableState to false and returns Unit.
 */
package talnolor;

import android.widget.ImageView;

import de.talnolor.tariff.TariffEntryView;

public final class TariffButtonProvider implements NoArgFunction {
    public final int kind;
    public final Object target;

    public TariffButtonProvider(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int defaultStyle = TariffEntryView.DEFAULT_STYLE;
                // findViewById returns null if the entry view has no button with this id.
                return (ImageView) ((TariffEntryView) this.target).findViewById(de.talnolor.android.R.id.button_tariff_context);
            default:
                ((MutableState) this.target).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
