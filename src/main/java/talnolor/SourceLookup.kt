/*
 * Resolves one of two values chosen by kind, treating source as a different type in each case.
 */
package talnolor

import de.talnolor.android.R
import de.talnolor.tariff.TariffEntryView
import de.talnolor.ui.view.CustomListView
import java.io.Serializable

class SourceLookup(val kind: Int, val source: Any?) : NoArgFunction<Any?> {
    override fun invoke(): Any? = when (kind) {
        // Kind 0 reads a serialized location result from the fragment's arguments.
        0 -> {
            val requireArguments = (source as LocationSearchFragment3).requireArguments()
            // A null lookup result makes the non-null cast throw.
            BundleCompat.getSerializableCompat(
                requireArguments,
                "LocationSearch.LocationResult",
                Serializable::class.java
            ) as LocationResultTarget
        }
        else -> (source as TariffEntryView).findViewById<CustomListView>(
            R.id.rt_iconized_message_list
        )
    }
}
