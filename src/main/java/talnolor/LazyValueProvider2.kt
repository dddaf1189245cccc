/*
 * Switches on kind: 0 runs the wrapped function and returns Unit, 1 returns the fragment's
 * view-model factory provider, and any other value looks up the tariff price text view.
 */
package talnolor

import android.widget.TextView
import de.talnolor.tariff.TariffEntryView

class LazyValueProvider2(val kind: Int, val obj: Any?) : NoArgFunction<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            (obj as NoArgFunction<*>?)?.invoke()
            Unit
        }
        1 -> (obj as PaymentListFragment).viewModelFactoryProvider
        else -> (obj as TariffEntryView).findViewById<TextView>(de.talnolor.android.R.id.text_tariff_price)
    }
}
