/*
 * Decides how a tariff search activity proceeds, based on its filter. An auto-start filter that is
 * invalid shows an error toast and finishes the activity. A valid auto-start filter is checked on
 * a new background thread, with a callback bound to the activity's navigation. Otherwise the
 * filter is serialized into the arguments of a modal tariff search fragment that is pushed onto
 * the navigation stack.
 */
package talnolor;

import android.os.Bundle;

import kotlinx.serialization.KSerializer;

import de.talnolor.android.R;
import de.talnolor.android.TariffSearchActivity;
import de.talnolor.app.menu.navigationactions.TariffSearch;
import de.talnolor.utils.JsonParcel;
import de.talnolor.utils.UiUtils;

public final class TariffSearchLauncher implements Runnable {
    public final TariffSearchActivity activity;
    public final TariffFilterString filter;

    public TariffSearchLauncher(TariffSearchActivity tariffSearchActivity, TariffFilterString tariffFilter) {
        this.activity = tariffSearchActivity;
        this.filter = tariffFilter;
    }

    @Override
    public final void run() {
        int none = TariffSearchActivity.NONE;
        TariffSearchActivity tariffSearchActivity = this.activity;

        // Validity is checked only for auto-start filters; a non-auto-start filter opens the
        // search screen even when it is invalid.
        if (this.filter.isAutoStart() && !this.filter.isValid()) {
            UiUtils.showToast(tariffSearchActivity, tariffSearchActivity.getString(R.string.haf_error_caption), 1);
            tariffSearchActivity.finish();
        } else {
            if (this.filter.isAutoStart()) {
                FilterCheckRunnable filterCheckRunnable = new FilterCheckRunnable(new TariffContextRequest(this.filter.getTariffContext()), this.filter, new FilterCallback(tariffSearchActivity, tariffSearchActivity.getNavigation(), true, null, false));
                new Thread(filterCheckRunnable).start();
            } else {
                Bundle arguments = new Bundle();
                KSerializer<TariffFilterString> serializer = TariffFilterString.Companion.serializer();
                // The filter travels as JSON inside a parcel wrapper built with its kotlinx
                // serializer, under a key named after TariffListScreen; the modal flag is stored
                // next to it.
                arguments.putParcelable("de.talnolor.tariff.tariffsearch.TariffListScreen.EXTRA_FILTER_STRING", new JsonParcel(new JsonParcel.Payload.FromSerializableX<>(this.filter, serializer)));
                arguments.putBoolean("de.talnolor.tariff.tariffsearch.TariffListScreen.EXTRA_MODAL", true);
                TariffSearchFragment tariffSearchFragment = new TariffSearchFragment();
                tariffSearchFragment.setArguments(arguments);
                tariffSearchActivity.getNavigation().showScreenWithStack(tariffSearchFragment, TariffSearch.INSTANCE, 12);
            }
        }
    }
}
