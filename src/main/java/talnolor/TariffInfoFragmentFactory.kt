package talnolor

import kotlin.Unit
import android.os.Bundle
import de.talnolor.tariff.TariffList

internal class TariffInfoFragmentFactory(
    private val fragment: FareOverviewFragment,
    private val tariffList: TariffList
) : NoArgFunction<Any?> {
    override fun invoke(): Unit {
        val activity = fragment.requireActivity()
        val args = Bundle()
        // The tariff list is stored under infoTariffList, where the fare overview reads it.
        BundleStorage.putSerializedState(args, "infoTariffList", activity.activitySharedViewModel(), tariffList, TariffList.serializer())
        val infoFragment = FareOverviewFragment().apply { arguments = args }
        // The new fragment is shown through the navigation of the current fragment.
        ViaRequestNavigator.of(fragment).showScreen(infoFragment, 7)
    }
}
