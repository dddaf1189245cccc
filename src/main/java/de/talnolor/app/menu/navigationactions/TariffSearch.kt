/*
 * Opens tariff search with a default filter from the app properties. The filter string is wrapped
 * in TariffFilterString, serialized into a JsonParcel and attached as a fragment argument. This
 * entry does not implement MoreScreenAction.
 */
package de.talnolor.app.menu.navigationactions

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import de.talnolor.utils.JsonParcel
import talnolor.EventHost
import talnolor.TalnolorAppConfig
import talnolor.TariffFilterString
import talnolor.TariffSearchFragment

object TariffSearch : StackNavigationAction(
    "tariffsearch",
    R.string.haf_nav_title_tariffsearch,
    R.drawable.haf_menu_ticket_inactive
) {

    override fun createScreen(activity: FragmentActivity): EventHost {
        val details = Bundle()
        // null is the fallback handed to getString when TARIFF_SEARCH_DEFAULT_FILTERSTRING is
        // missing, and that value goes into TariffFilterString as is.
        val filter = TariffFilterString(
            TalnolorAppConfig.instance.properties.getString("TARIFF_SEARCH_DEFAULT_FILTERSTRING", null)
        )

        // The filter travels as JSON in a JsonParcel, so TariffFilterString must stay serializable with
        // its serializer.
        details.putParcelable(
            "de.talnolor.tariff.tariffsearch.TariffListScreen.EXTRA_FILTER_STRING",
            JsonParcel(JsonParcel.Payload.FromSerializableX(filter, TariffFilterString.serializer()))
        )

        val fragment = TariffSearchFragment()
        // The arguments are attached before return, so the fragment has the filter from its first
        // use.
        fragment.arguments = details
        return fragment
    }
}
