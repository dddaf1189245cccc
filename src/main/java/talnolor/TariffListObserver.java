/*
 * On each change to the tariff list, builds a new TariffListAdapter for the fragment's activity,
 * with an entry handler scoped to the fragment. The new adapter is set on the recycler view and
 * replaces any previous one.
 */
package talnolor;

import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.app.MainConfig;
import de.talnolor.tariff.TariffEntryHandler;
import de.talnolor.tariff.TariffList;
import de.talnolor.tariff.TariffListAdapter;

public final class TariffListObserver implements Observer {
  public final LocationInfoFragment fragment;
  public final RecyclerView recyclerView;

  public TariffListObserver(LocationInfoFragment fragment, RecyclerView recyclerView) {
    this.fragment = fragment;
    this.recyclerView = recyclerView;
  }

  @Override
  public final void onChanged(Object obj) {
    // The cast requires the observed value to be a TariffList.
    TariffList tariffList = (TariffList) obj;
    MainConfig.TariffListMode tariffListMode = LocationInfoFragment.tariffListMode;
    androidx.fragment.app.f owner;
    // The list mode comes from a static field shared by all LocationInfoFragment instances, not
    // from this observer.
    TariffListAdapter adapter = new TariffListAdapter((owner = this.fragment).requireActivity(), tariffList, false, null,
        new TariffEntryHandler(owner.requireActivity(), FragmentScopes.of(owner)), LocationInfoFragment.tariffListMode);
    this.recyclerView.setAdapter(adapter);
  }
}
