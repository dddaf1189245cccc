package talnolor

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import de.talnolor.tariff.TariffInfoBoxContent
import de.talnolor.tariff.TariffList

/**
 * The loader of the tariffs of one tariff info box: it requests nothing and shows the box's own
 * tariff list (an empty list when the box has none).
 */
class TariffInfoBoxLoader(
    owner: LifecycleOwner,
    context: Context,
    private val infoBox: TariffInfoBoxContent,
) : LifecycleLoader(context, owner) {

    override fun buildTariffs(): TariffList =
        infoBox.tariffList ?: TariffBuilder.buildTariffs(context, null, null, null)
}
