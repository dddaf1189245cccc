/*
 * Reacts to each new filter value by opening a FilterOptionsFragment through the screen's
 * navigation. The fragment's arguments carry two JSON parcels: the first flattened filter entry
 * and the option index map, which is keyed by Boolean.
 */
package haf

import android.os.Bundle
import de.talnolor.model.RequestFilterEntry
import de.talnolor.utils.JsonParcel

class FilterOptionsObserver(val screen: MainMapScreen) :
    ValueObserver<Pair<RequestFilterEntry, MutableMap<Boolean, List<Pair<Int, List<Int>>>>>> {
    override fun onChanged(value: Pair<RequestFilterEntry, MutableMap<Boolean, List<Pair<Int, List<Int>>>>>) {
        val nav = TalnolorViewNavigationProvider.provideTalnolorViewNavigation(screen)
        nav.showView(FilterOptionsFragment().apply {
            arguments = Bundle().apply {
                // first() throws NoSuchElementException when flattenOptions() yields nothing, so
                // the entry must contain at least one option.
                putParcelable(
                    "requestFilter",
                    JsonParcel(
                        JsonParcel.Payload.FromSerializableX(
                            value.first.flattenOptions().first(),
                            RequestFilterEntry.serializer()
                        )
                    )
                )
                // The index map is encoded with the serializer defined on FilterOptionsFragment,
                // not a generic one, so both sides use one format.
                putParcelable(
                    "optionIndices",
                    JsonParcel(
                        JsonParcel.Payload.FromSerializableX(
                            value.second,
                            FilterOptionsFragment.optionIndicesSerializer
                        )
                    )
                )
                putBoolean("initialCall", false)
            }
        }, 7)
    }
}
