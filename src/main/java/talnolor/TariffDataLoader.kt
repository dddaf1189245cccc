package talnolor

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import de.talnolor.model.TariffData

/**
 * The loader of the tariffs that a location carries with it: it requests nothing and shows the
 * tariffs built from [tariffData].
 */
class TariffDataLoader(
    owner: LifecycleOwner,
    context: Context,
    override val tariffData: TariffData?,
) : LifecycleLoader(context, owner)
