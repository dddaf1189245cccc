/*
 * When run, reads the screen data from the tariff screen's view model and opens its tariff
 * listener with the trip, fare section, options, request params and tariff info. If no listener is
 * set, it does nothing.
 */
package talnolor

import de.talnolor.tariff.TariffListScreen

class TariffScreenRunnable(private val tariffListScreen: TariffListScreen) : Runnable 
{
    public override fun run() {
        val viewModel = tariffListScreen.tariffScreenViewModel
        val value = viewModel.screenData
        val value1 = value.tariffListener
        if (value1 != null) {
            value1.open(value.trip, value.fareSection, value.options, value.requestParams, value.tariffInfo)
        }
    }
}
