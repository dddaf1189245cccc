package talnolor;

import java.util.List;

/**
 * Passes an emitted list straight to the preferred stations adapter.
 */
public final class ListSubmitCallback implements UnaryFunction {
    public final PreferredStations.PreferredStationsAdapter listAdapter;

    public ListSubmitCallback(PreferredStations.PreferredStationsAdapter listAdapter) {
        this.listAdapter = listAdapter;
    }

    @Override
    public final Object invoke(Object p1) {
        List it = (List) p1;
        listAdapter.submitList(it);
        return ghi.a;
    }
}
