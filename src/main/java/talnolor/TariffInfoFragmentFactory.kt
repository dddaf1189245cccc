package talnolor

import android.os.Bundle
import de.talnolor.tariff.TariffList

internal class TariffInfoFragmentFactory(
    private val fragment: FareOverviewFragment,
    private val tariffList: TariffList
) : NoArgFunction<Any?> {
    override fun invoke(): Unit {
        val activity = fragment.requireActivity()
        val args = Bundle()
        // The tariff list goes into the arguments as JSON under infoTariffList.
        BundleStorage.putJson(args, "infoTariffList", JsonProvider.forContext(activity), tariffList, TariffList.serializer())
        val infoFragment = FareOverviewFragment().apply { arguments = args }
        // The new fragment is shown through the navigation helper tied to the current fragment.
        NavigationHelper.from(fragment).show(infoFragment, 7)
    }
}
