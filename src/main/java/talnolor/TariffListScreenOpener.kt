/*
 * When run, opens the tariff list screen for one set of request parameters, using the navigation
 * and the modal and forceClearStack flags of the host's callback.
 */
package talnolor

import android.os.Bundle
import de.talnolor.tariff.TariffListScreen
import de.talnolor.utils.JsonParcel

class TariffListScreenOpener(
    private val host: FilterCheckRunnable,
    private val params: TariffRequestParams
) : Runnable {
    override fun run() {
        host.callback.run {
            val arguments = Bundle()
            // The parameters are packed as a JSON parcel built with the TariffRequestParams
            // serializer, under the screen's search-params key.
            arguments.putParcelable(
                "de.talnolor.tariff.TariffListScreen.EXTRA_TRF_SEARCH_PARAMS",
                JsonParcel(
                    JsonParcel.Payload.FromSerializableX(
                        params,
                        TariffRequestParams.serializer()
                    )
                )
            )
            arguments.putBoolean("de.talnolor.tariff.TariffListScreen.EXTRA_MODAL", modal)
            arguments.putBoolean("de.talnolor.tariff.TariffListScreen.EXTRA_FORCE_CLEAR_STACK", forceClearStack)
            val screen = TariffListScreen()
            screen.arguments = arguments
            // Example: modal or forceClearStack passes 12 as the third argument, otherwise 7; both
            // flags are also handed to the screen as arguments.
            navigation.showScreenWithStack(
                screen,
                null,
                if (modal || forceClearStack) 12
                else 7
            )
        }
    }
}
