/*
 * On each click, builds a dialog for one tariff filter option. The dialog gets a title from
 * TariffFilterLabels, the option's items and the option's index from the dialog's tariff listener.
 * One shared choice listener goes with the items and with the ok and cancel labels.
 */
package talnolor;

import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import de.talnolor.android.R;

public final class MultiChoiceClickListener implements View.OnClickListener {
    public final TariffSelectionDialog dialogHolder;
    public final TariffFilterOption adapterItem;
    public final TextView textView;
    public final CharSequence[] items;

    public MultiChoiceClickListener(TariffSelectionDialog tariffSelectionDialog, TariffFilterOption adapterItem, TextView textView, CharSequence[] charSequenceArr) {
        dialogHolder = tariffSelectionDialog;
        this.adapterItem = adapterItem;
        this.textView = textView;
        items = charSequenceArr;
    }

    @Override
    public final void onClick(View v) {
        // The option's position in the dialog's tariff listener is passed to the builder together
        // with the items.
        int checkedIndex = dialogHolder.tariffListener.indexOf(adapterItem);
        TariffSelectionDialog tSD = dialogHolder;
        TariffFilterOption adapterItem2 = adapterItem;
        TextView textView2 = textView;
        CharSequence[] charSequenceArr = items;
        // An inner-class instance bound to the dialog that carries the option, text view and
        // items, so one listener serves every dialog callback.
        TariffSelectionDialog.TariffChoiceClickListener tariffChoiceClickListener = tSD.new TariffChoiceClickListener(adapterItem2, textView2, charSequenceArr);
        // A new builder is made on every click from the clicked view's context.
        androidx.appcompat.app.d.a builder = new androidx.appcompat.app.d.a(v.getContext());
        Spanned title = TariffFilterLabels.getTitle(v.getContext(), adapterItem2);
        builder.a.e = title;
        builder.j(charSequenceArr, checkedIndex, tariffChoiceClickListener);
        builder.h(R.string.haf_ok, tariffChoiceClickListener);
        builder.d(R.string.haf_cancel, tariffChoiceClickListener);
        builder.m();
    }
}
